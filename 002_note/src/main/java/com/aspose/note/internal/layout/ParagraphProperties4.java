/*
 * Holds the decoded properties of one rich text paragraph node: the text in two encodings, text
 * runs with their start positions, the paragraph style, spacing, alignment values, tags and a set
 * of boolean flags. RichTextOENodeReader fills every field except tag and extra from a stored
 * property id, and RichTextOENodeWriter turns the object back into properties and references.
 * Setters return this so calls can be chained. The three nullable Float spacings are range-checked
 * whenever a non-null value is set. Accessors near the end expose the same fields under the names
 * of the stored properties.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.runtime.StringExtensions;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public final class ParagraphProperties4 extends IdentifiedNode<ObjectId> {
    /**
     * Created once in the constructor and never replaced. getTabStops hands out this live list,
     * and the reader appends to it in place.
     */
    private final List<ParagraphStyleObjectForText> tabStops;
    /**
     * Starts as an empty array rather than null. The writer reads its length, and emits it only
     * when the tab stop list is also non-empty.
     */
    private int[] tabPositions;
    private boolean keepWithNext;
    private byte outlineLevel;
    private ParagraphStyleObject defaultStyle;
    /**
     * spaceBefore, spaceAfter and lineSpacingExact use null to mean not set. The writer leaves out
     * any of them that is null, and a non-null value must lie in the range that checkSpacing
     * allows.
     */
    private Float spaceBefore;
    private Float spaceAfter;
    private boolean visible;

    public ParagraphProperties4(ObjectId nodeId) {
        // The 9 is the kind code handed to IdentifiedNode; SectionMetaDataProperties passes 0x0E
        // in the same way.
        super(9, nodeId);
        tabStops = new List<ParagraphStyleObjectForText>();
        setTabPositions(new int[0]);
    }

    /**
     * Starts as a new Buffer, so getTransform works before any set, and the writer always emits it
     * as property 0x1D7A.
     */
    private com.aspose.note.internal.core.Buffer transform = new com.aspose.note.internal.core.Buffer();

    public com.aspose.note.internal.core.Buffer getTransform() {
        // Both accessors pass the value through copy(). The setter calls copy() on its argument,
        // so passing null throws NullPointerException.
        return transform.copy();
    }

    public ParagraphProperties4 setTransform(com.aspose.note.internal.core.Buffer value) {
        transform = value.copy();
        return this;
    }

    private boolean rightToLeft;

    public boolean getRightToLeft() {
        return rightToLeft;
    }

    public ParagraphProperties4 setRightToLeft(boolean value) {
        rightToLeft = value;
        return this;
    }

    public List<ParagraphStyleObjectForText> getTabStops() {
        // This is the live list, not a copy, so changes made through it change this node's
        // equality and hash.
        return tabStops;
    }

    public int[] getTabPositions() {
        return tabPositions;
    }

    public ParagraphProperties4 setTabPositions(int[] value) {
        tabPositions = value;
        return this;
    }

    private LineSpacing leftIndent;

    public LineSpacing getLeftIndent() {
        return leftIndent;
    }

    public ParagraphProperties4 setLeftIndent(LineSpacing value) {
        leftIndent = value;
        return this;
    }

    private LineSpacing rightIndent;

    public LineSpacing getRightIndent() {
        return rightIndent;
    }

    public ParagraphProperties4 setRightIndent(LineSpacing value) {
        rightIndent = value;
        return this;
    }

    public ParagraphStyleObject getDefaultStyle() {
        return defaultStyle;
    }

    public ParagraphProperties4 setDefaultStyle(ParagraphStyleObject value) {
        defaultStyle = value;
        return this;
    }

    public Float getSpaceBefore() {
        return spaceBefore;
    }

    public ParagraphProperties4 setSpaceBefore(Float value) {
        // Null clears the value without a check. For example, 12.0 is stored, while -1.0 or 30000
        // throws IllegalArgumentException naming ParagraphSpaceBefore.
        if (value != null) {
            checkSpacing(value, "ParagraphSpaceBefore");
        }
        spaceBefore = value;
        return this;
    }

    public Float getSpaceAfter() {
        return spaceAfter;
    }

    public ParagraphProperties4 setSpaceAfter(Float value) {
        // Same rule as setSpaceBefore, with ParagraphSpaceAfter as the name in the message.
        if (value != null) {
            checkSpacing(value, "ParagraphSpaceAfter");
        }
        spaceAfter = value;
        return this;
    }

    private Float lineSpacingExact;

    public Float getLineSpacingExact() {
        return lineSpacingExact;
    }

    public ParagraphProperties4 setLineSpacingExact(Float value) {
        // Same rule again, with ParagraphLineSpacingExact as the name. setLineSpacing below
        // reaches this setter with a primitive float, so that path can never clear the value.
        if (value != null) {
            checkSpacing(value, "ParagraphLineSpacingExact");
        }
        lineSpacingExact = value;
        return this;
    }

    public byte getOutlineLevel() {
        return outlineLevel;
    }

    public ParagraphProperties4 setOutlineLevel(byte value) {
        // The writer emits property 0x3477 only when this is non-zero, so a level of 0 is written
        // as an absent property.
        outlineLevel = value;
        return this;
    }

    public boolean getKeepWithNext() {
        return keepWithNext;
    }

    public ParagraphProperties4 setKeepWithNext(boolean value) {
        keepWithNext = value;
        return this;
    }

    private boolean keepLines;

    public boolean getKeepLines() {
        return keepLines;
    }

    public ParagraphProperties4 setKeepLines(boolean value) {
        keepLines = value;
        return this;
    }

    private String label;

    public String getLabel() {
        return label;
    }

    public ParagraphProperties4 setLabel(String value) {
        label = value;
        return this;
    }

    private String bulletText;

    public String getBulletText() {
        return bulletText;
    }

    public ParagraphProperties4 setBulletText(String value) {
        bulletText = value;
        return this;
    }

    private boolean widowControl;

    public boolean getWidowControl() {
        return widowControl;
    }

    public ParagraphProperties4 setWidowControl(boolean value) {
        widowControl = value;
        return this;
    }

    private boolean hyphenate;

    public boolean getHyphenate() {
        return hyphenate;
    }

    public ParagraphProperties4 setHyphenate(boolean value) {
        hyphenate = value;
        return this;
    }

    private boolean kinsoku;

    public boolean getKinsoku() {
        return kinsoku;
    }

    public ParagraphProperties4 setKinsoku(boolean value) {
        kinsoku = value;
        return this;
    }

    private boolean autoSpace;

    public boolean getAutoSpace() {
        return autoSpace;
    }

    public ParagraphProperties4 setAutoSpace(boolean value) {
        autoSpace = value;
        return this;
    }

    private boolean suppressLineNumbers;

    public boolean getSuppressLineNumbers() {
        return suppressLineNumbers;
    }

    public ParagraphProperties4 setSuppressLineNumbers(boolean value) {
        suppressLineNumbers = value;
        return this;
    }

    private boolean mirrorIndents;

    public boolean getMirrorIndents() {
        return mirrorIndents;
    }

    public ParagraphProperties4 setMirrorIndents(boolean value) {
        mirrorIndents = value;
        return this;
    }

    private Object tag;

    public Object getTag() {
        return tag;
    }

    public ParagraphProperties4 setTag(Object value) {
        tag = value;
        return this;
    }

    private Object extra;

    public Object getExtra() {
        return extra;
    }

    public ParagraphProperties4 setExtra(Object value) {
        extra = value;
        return this;
    }

    private int indentLevel;

    public int getIndentLevel() {
        return indentLevel;
    }

    public ParagraphProperties4 setIndentLevel(int value) {
        // The reader fills this with a 32-bit integer, and the writer emits it through
        // createShort.
        indentLevel = value;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public ParagraphProperties4 setVisible(boolean value) {
        visible = value;
        return this;
    }

    /**
     * Stays null until the reader or a caller sets it. The writer hands it to writeChildren, and
     * it is compared as a sequence in equality.
     */
    private IGenericList<RevisionState> children;

    public IGenericList<RevisionState> getChildren() {
        return children;
    }

    public ParagraphProperties4 setChildren(IGenericList<RevisionState> value) {
        children = value;
        return this;
    }

    protected boolean equalsProperties(ParagraphProperties4 other) {
        // Compares all 26 fields, but not the node id. Two nodes with different ids but the same
        // values are therefore equal.
        if (ReflectionHelper.referenceEquals(this, other)) {
            return true;
        }
        if (ReflectionHelper.referenceEquals(null, other)) {
            return false;
        }
        // The && chain stops at the first field that differs. The spacing Floats go through
        // NullableFloats, so two nulls match, while null against a value does not.
        return com.aspose.note.internal.layout.CollectionHelper.sequenceEqual(this.tabStops, other.tabStops)
                && this.getTransform().equals(other.getTransform())
                && BooleanParser.areEqual(this.getRightToLeft(), other.getRightToLeft())
                && com.aspose.note.internal.layout.CollectionHelper.arrayEquals(this.getTabPositions(), other.getTabPositions())
                && ReflectionHelper.areEqual(this.getDefaultStyle(), other.getDefaultStyle())
                && NullableFloats.equalsNullable(this.getSpaceBefore(), other.getSpaceBefore())
                && NullableFloats.equalsNullable(this.getSpaceAfter(), other.getSpaceAfter())
                && NullableFloats.equalsNullable(this.getLineSpacingExact(), other.getLineSpacingExact())
                && Casts.unbox(Byte.valueOf(this.getOutlineLevel()), Casts.BYTE) == Casts.unbox(Byte.valueOf(other.getOutlineLevel()), Casts.BYTE)
                && BooleanParser.areEqual(this.getKeepWithNext(), other.getKeepWithNext())
                && BooleanParser.areEqual(this.getKeepLines(), other.getKeepLines())
                && StringExtensions.areEqual(this.getLabel(), other.getLabel())
                && StringExtensions.areEqual(this.getBulletText(), other.getBulletText())
                && BooleanParser.areEqual(this.getWidowControl(), other.getWidowControl())
                && BooleanParser.areEqual(this.getHyphenate(), other.getHyphenate())
                && BooleanParser.areEqual(this.getKinsoku(), other.getKinsoku())
                && BooleanParser.areEqual(this.getAutoSpace(), other.getAutoSpace())
                && BooleanParser.areEqual(this.getSuppressLineNumbers(), other.getSuppressLineNumbers())
                && ReflectionHelper.areEqual(this.getLeftIndent(), other.getLeftIndent())
                && ReflectionHelper.areEqual(this.getRightIndent(), other.getRightIndent())
                && BooleanParser.areEqual(this.getMirrorIndents(), other.getMirrorIndents())
                && ReflectionHelper.areEqual(this.getTag(), other.getTag())
                && ReflectionHelper.areEqual(this.getExtra(), other.getExtra())
                && this.getIndentLevel() == other.getIndentLevel()
                && BooleanParser.areEqual(this.isVisible(), other.isVisible())
                && com.aspose.note.internal.layout.CollectionHelper.sequenceEqual(this.getChildren(), other.getChildren());
    }

    @Override
    public boolean equals(Object obj) {
        // There is no same-reference shortcut here because equalsProperties makes that check
        // itself.
        if (ReflectionHelper.referenceEquals(null, obj)) {
            return false;
        }
        // The runtime type of obj must match exactly before the cast.
        if (!ReflectionHelper.getType(obj).isSameAs(ReflectionHelper.getType(this))) {
            return false;
        }
        return equalsProperties((ParagraphProperties4) obj);
    }

    @Override
    public int hashCode() {
        // Only the sizes of the tab stop list and the children list are hashed, not their
        // contents. Since equal sequences have equal sizes, this stays consistent with
        // equalsProperties.
        int hashCode = this.tabStops != null ? this.tabStops.size() : 0;
        // Each step multiplies by 397 and XORs in the next field's hash, with 0 used for a null
        // field. For example, 2 tab stops and a transform hash of 5 give 2*397 ^ 5 = 794 ^ 5 =
        // 799.
        hashCode = (hashCode * 397) ^ this.getTransform().hashCode();

        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.getRightToLeft());
        hashCode = (hashCode * 397) ^ (this.getTabPositions() != null ? java.util.Arrays.hashCode(this.getTabPositions()) : 0);
        hashCode = (hashCode * 397) ^ (this.getDefaultStyle() != null ? this.getDefaultStyle().hashCode() : 0);
        hashCode = (hashCode * 397) ^ (this.getSpaceBefore() != null ? this.getSpaceBefore().hashCode() : 0);
        hashCode = (hashCode * 397) ^ (this.getSpaceAfter() != null ? this.getSpaceAfter().hashCode() : 0);
        hashCode = (hashCode * 397) ^ (this.getLineSpacingExact() != null ? this.getLineSpacingExact().hashCode() : 0);
        hashCode = (hashCode * 397) ^ com.aspose.note.internal.runtime.ByteHelper.hashOf(this.getOutlineLevel());
        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.getKeepWithNext());
        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.getKeepLines());
        hashCode = (hashCode * 397) ^ (this.getLabel() != null ? this.getLabel().hashCode() : 0);
        hashCode = (hashCode * 397) ^ (this.getBulletText() != null ? this.getBulletText().hashCode() : 0);
        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.getWidowControl());
        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.getHyphenate());
        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.getKinsoku());
        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.getAutoSpace());
        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.getSuppressLineNumbers());
        hashCode = (hashCode * 397) ^ (this.getLeftIndent() != null ? this.getLeftIndent().hashCode() : 0);
        hashCode = (hashCode * 397) ^ (this.getRightIndent() != null ? this.getRightIndent().hashCode() : 0);
        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.getMirrorIndents());
        hashCode = (hashCode * 397) ^ (this.getTag() != null ? this.getTag().hashCode() : 0);
        hashCode = (hashCode * 397) ^ (this.getExtra() != null ? this.getExtra().hashCode() : 0);
        hashCode = (hashCode * 397) ^ this.getIndentLevel();
        hashCode = (hashCode * 397) ^ BooleanParser.hashOf(this.isVisible());
        hashCode = (hashCode * 397) ^ (this.getChildren() != null ? this.getChildren().size() : 0);
        return hashCode;
    }

    private static void checkSpacing(float spacing, String name) {
        // The allowed range is 0 to 27777.777 inclusive. For example, 0 and 27777.777 pass, while
        // -0.5 fails the first check and 27778 fails the second.
        if (0.0F > spacing) {
            throw new IllegalArgumentException(
                    StringExtensions.format("{0} MUST be greater or equal to {1}", new Object[]{name, Float.valueOf(0.0F)}));
        }
        if (27777.777F < spacing) {
            throw new IllegalArgumentException(
                    StringExtensions.format("{0} MUST be less or equal to {1}", new Object[]{name, Float.valueOf(27777.777F)}));
        }
    }

    // The names the rich text reader and writer of the document model use for the same values
    // (property ids as RichTextOENodeWriter stores them).

    /** Last modification time (0x1D7A). */
    public com.aspose.note.internal.core.Buffer getLastModifiedTime() {
        // Each of these accessors reads or writes the same field as one of the accessors above. A
        // value set under either name is seen under both and counts only once in equality and
        // hashing.
        return getTransform();
    }

    public void setLastModifiedTime(com.aspose.note.internal.core.Buffer value) {
        setTransform(value);
    }

    /** The text as Unicode (0x1C22). */
    public String getText() {
        return getLabel();
    }

    public void setText(String value) {
        setLabel(value);
    }

    /** The text as extended ASCII (0x3498), used when every character fits. */
    public String getAlternateText() {
        return getBulletText();
    }

    /**
     * Writes the same field that getAlternateText reads, so the two names form one pair.
     */
    public void setPlainText(String value) {
        setBulletText(value);
    }

    /** The formatting of each text run (0x1E13). */
    public List<ParagraphStyleObjectForText> getRuns() {
        return getTabStops();
    }

    /** Where each text run starts (0x1E12). */
    public int[] getRunIndices() {
        return getTabPositions();
    }

    /** The paragraph style (0x342C). */
    public ParagraphStyleObject getStyle() {
        return getDefaultStyle();
    }

    /** The line spacing (0x3430), or null. */
    public Float getLineSpacing() {
        return getLineSpacingExact();
    }

    public void setLineSpacing(float value) {
        // The float is boxed, so the range check in setLineSpacingExact always runs on this path.
        setLineSpacingExact(value);
    }

    /** Whether the text is the title text of its page (0x1CB4). */
    public boolean isTitleText() {
        return getAutoSpace();
    }

    public void setTitleText(boolean value) {
        setAutoSpace(value);
    }

    /** Whether the text is the date of the page title (0x1CB5). */
    public boolean isTitleDate() {
        return getKinsoku();
    }

    public void setTitleDate(boolean value) {
        setKinsoku(value);
    }

    /** Whether the text is the time of the page title (0x1C87). */
    public boolean isTitleTime() {
        return getWidowControl();
    }

    public void setTitleTime(boolean value) {
        setWidowControl(value);
    }

    /** Whether the text is the date or the time of the page title (0x1C88). */
    public void setTitleDateOrTime(boolean value) {
        // There is no matching getter under this name; the value is read back through
        // getHyphenate.
        setHyphenate(value);
    }

    /** Whether the page title has a date or a time (0x1D0C). */
    public void setHasDateOrTime(boolean value) {
        // The value is read back through getSuppressLineNumbers.
        setSuppressLineNumbers(value);
    }

    /** The language of the text (0x1CFE). */
    public int getLanguageId() {
        // The writer narrows this value through createShort, just as it does for getIndentLevel.
        return getIndentLevel();
    }

    public void setLanguageId(int value) {
        setIndentLevel(value);
    }

    /** The note tags (0x3489). */
    public IGenericList<RevisionState> getTags() {
        // Returns the same list object that getChildren returns, so changes made through either
        // name are shared.
        return getChildren();
    }

    public void setTags(IGenericList<RevisionState> value) {
        setChildren(value);
    }

    /** The alignment of the paragraph (0x1C84). */
    public LineSpacing getAlignment() {
        // getAlignment pairs with setParagraphAlignment, and both use rightIndent.
        return getRightIndent();
    }

    public void setParagraphAlignment(LineSpacing value) {
        setRightIndent(value);
    }

    /** The alignment of the paragraph in its parent (0x1C3E). */
    public void setLineAlignment(LineSpacing value) {
        // There is no getter under this name; the value is read back through getLeftIndent.
        setLeftIndent(value);
    }

    /** The horizontal alignment code (0x3477). */
    public void setAlignmentValue(byte value) {
        // The value is read back through getOutlineLevel, and a value of 0 is not written by
        // RichTextOENodeWriter.
        setOutlineLevel(value);
    }
}
