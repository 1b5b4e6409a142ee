/*
 * Holds a page's attributes for the round trip between PageNodeReader and PageNodeWriter. The
 * fields carry general layout names, and the alias setters near the end give them page meanings by
 * delegating to the general setters. An alias and its general setter write the same field, so
 * whichever is called last wins. Reads go through the general getters, except for the two offset
 * getters.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

/**
 * Page node with type code 11; the children list is created once and stays mutable through
 * getChildren, while Buffer and Color2 values are copied.
 */
public class ParagraphProperties2 extends IdentifiedNode<ObjectId> {

    /**
     * Created once and never replaced. The reader adds to it with addAll and the writer iterates
     * it.
     */
    private final InlineNode children = new InlineNode();
    private float left;
    private float top;
    /**
     * Holds the 7546 value; the reader fills it with readNumber and the writer emits it with
     * createDouble.
     */
    private Buffer frame = new Buffer();
    /**
     * Null when the file had no 7519, and then the writer writes no title.
     */
    private TitleNode title;
    private boolean bold;
    /**
     * When 7439 is absent, the reader defaults this from spaceAfter, or from negative lineSpacing
     * if strike is set.
     */
    private float indent;
    /**
     * When 7440 is absent, the reader defaults this from width.
     */
    private float spaceBefore;
    private float spaceAfter;
    private float lineSpacing;
    private float width;
    private float height;
    private String text;
    private String notes;
    private Color2 font = new Color2();
    private boolean italic;
    private int alignment;
    private boolean underline;
    private boolean strike;
    private boolean embedded;
    private boolean collapsed;
    private IGenericEnumerable<Guid> contents;

    public ParagraphProperties2(ObjectId node) {
        super(11, node);
    }

    public Buffer getFrame() {
        return frame.copy();
    }

    public void setFrame(Buffer value) {
        // The argument is copied, so a null value throws NullPointerException.
        frame = value.copy();
    }

    public InlineNode getChildren() {
        return children;
    }

    public TitleNode getTitle() {
        return title;
    }

    /**
     * The title is stored by reference, unlike the Buffer and Color2 values.
     */
    public void setTitle(TitleNode value) {
        title = value;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean value) {
        bold = value;
    }

    public final float getLeft() {
        return left;
    }

    public final void setLeft(float value) {
        left = value;
    }

    public final float getTop() {
        return top;
    }

    public final void setTop(float value) {
        top = value;
    }

    public float getIndent() {
        return indent;
    }

    public void setIndent(float value) {
        indent = value;
    }

    public float getSpaceBefore() {
        return spaceBefore;
    }

    public void setSpaceBefore(float value) {
        spaceBefore = value;
    }

    public float getSpaceAfter() {
        return spaceAfter;
    }

    public void setSpaceAfter(float value) {
        spaceAfter = value;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float value) {
        lineSpacing = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String value) {
        notes = value;
    }

    public final Color2 getFont() {
        return font.copy();
    }

    /**
     * The stored copy means later changes to the caller's Color2 do not reach this node.
     */
    public final void setFont(Color2 value) {
        font = value.copy();
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean value) {
        italic = value;
    }

    /**
     * setAlignment is the only setter for this value; it is read from and written to property 7307.
     */
    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean value) {
        underline = value;
    }

    public boolean isStrike() {
        return strike;
    }

    public void setStrike(boolean value) {
        strike = value;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean value) {
        embedded = value;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean value) {
        collapsed = value;
    }

    public IGenericEnumerable<Guid> getContents() {
        return contents;
    }

    public void setContents(IGenericEnumerable<Guid> value) {
        contents = value;
    }

    // The page node's meaning of the fields, as BasePageReader reads them and PageNodeWriter writes
    // them (sizes in half inches).

    /** Page width (7169). */
    public void setPageWidth(float value) {
        // Shares the left field, so setPageWidth followed by setLeft keeps only the second value.
        setLeft(value);
    }

    /** Page height (7170). */
    public void setPageHeight(float value) {
        setTop(value);
    }

    /** Left margin (7246). */
    public void setMarginLeft(float value) {
        setSpaceAfter(value);
    }

    /** Right margin (7247). */
    public void setMarginRight(float value) {
        setLineSpacing(value);
    }

    /** Top margin (7244). */
    public void setMarginTop(float value) {
        setWidth(value);
    }

    /** Bottom margin (7245). */
    public void setMarginBottom(float value) {
        setHeight(value);
    }

    /** Horizontal origin of the content (7439); the children's offsets are measured from it. */
    public void setContentLeft(float value) {
        setIndent(value);
    }

    public float getHorizontalOffset() {
        // After the reader's default, this equals spaceAfter, or negative lineSpacing when strike
        // is set, whenever 7439 was absent.
        return getIndent();
    }

    /** Vertical origin of the content (7440). */
    public void setContentTop(float value) {
        setSpaceBefore(value);
    }

    public float getVerticalOffset() {
        // Equals width whenever 7440 was absent, because of the reader's default.
        return getSpaceBefore();
    }

    /** Paper size kind (7307). */
    public void setSizeType(int value) {
        setAlignment(value);
    }

    /** Author (7541). */
    public void setAuthor(String value) {
        setNotes(value);
    }

    /** Cached title text of the page (7484). */
    public void setTitleText(String value) {
        setText(value);
    }

    /** Last modification time (7546). */
    public void setLastModifiedTime(Buffer value) {
        // The value is copied through setFrame, so a null throws NullPointerException.
        setFrame(value);
    }

    /** Conflict page flag (7548). */
    public void setConflictPage(boolean value) {
        setUnderline(value);
    }

    /** Page background colour (7466). */
    public void setBackgroundColor(Color2 value) {
        // The value is copied through setFont.
        setFont(value);
    }

    /** Whether the page carries its margins (7390). */
    public void setHasMargins(boolean value) {
        setEmbedded(value);
    }

    /** Whether the page carries its size (7388). */
    public void setHasPageSize(boolean value) {
        setItalic(value);
    }
}
