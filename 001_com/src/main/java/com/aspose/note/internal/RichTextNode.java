/*
 * Holds the state of one rich text node: a list of text run formats, a DateTime layout value,
 * break points, an optional header style, three margins, alignment, a set of boolean flags, font
 * name and text, two border anchors, tag and data objects, a level and a style list.
 * RichTextNodeReader fills an instance from stored properties, and RichTextNodeWriter turns one
 * back into properties plus child object ids. Equality goes through contentEquals, and hashCode
 * folds the same fields in the same order. The getters hand back the stored references, except
 * getLayout, which returns copy().
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.FloatHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class RichTextNode extends TypedNode<ObjectHandle> {
    /**
     * Final and created here, so getChildren always returns this same live list; the reader
     * appends parsed runs to it rather than replacing it, and contentEquals and hashCode read the
     * field directly.
     */
    private final List<TextRunFormat> children = new List<TextRunFormat>();
    private DateTime layout = new DateTime();
    private boolean selected;
    /**
     * The constructor sets an empty array, so a new node has a non-null, zero-length value; the
     * writer reads its length whenever the node has children.
     */
    private int[] breakPoints;
    /**
     * Null when the node has no header style; the writer then emits neither property 13356 nor an
     * object id for it.
     */
    private ShapeStyle header;
    private float leftMargin;
    private float topMargin;
    private float rightMargin;
    /**
     * Zero by default; the writer emits property 13431 only for a non-zero value, so a zero
     * alignment is written as the absence of that property.
     */
    private byte alignment;
    private boolean bold;
    private boolean italic;
    private String fontName;
    private String text;
    private boolean underlined;
    private boolean strikethrough;
    private boolean hidden;
    private boolean readOnly;
    private boolean locked;
    private Anchor leftBorder;
    private Anchor rightBorder;
    private boolean collapsed;
    private Object tag;
    private Object data;
    private int level;
    private boolean visible;
    /**
     * Null until setStyles is called; the reader sets it only when property 13449 is present, and
     * hashCode counts null as 0.
     */
    private IGenericList<EncryptionContext> styles;

    /**
     * Passes 20 and the parent key to TypedNode, then installs an empty break point array so a
     * node read without property 7698 still has a usable array.
     */
    public RichTextNode(ObjectHandle parentKey) {
        super(20, parentKey);
        this.setBreakPoints(new int[0]);
    }

    /**
     * Both this getter and setLayout go through copy(), so callers exchange copies instead of the
     * stored field; setLayout needs a non-null argument because it calls copy() on it.
     */
    public DateTime getLayout() {
        return layout.copy();
    }

    public void setLayout(DateTime value) {
        layout = value.copy();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    /**
     * Exposes the live list: adding or removing runs here changes this node, its equality and its
     * hash code.
     */
    public List<TextRunFormat> getChildren() {
        return children;
    }

    public int[] getBreakPoints() {
        return breakPoints;
    }

    public void setBreakPoints(int[] value) {
        breakPoints = value;
    }

    public ShapeStyle getHeader() {
        return header;
    }

    public void setHeader(ShapeStyle value) {
        header = value;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float value) {
        leftMargin = value;
    }

    public float getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(float value) {
        topMargin = value;
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(float value) {
        rightMargin = value;
    }

    public byte getAlignment() {
        return alignment;
    }

    public void setAlignment(byte value) {
        alignment = value;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean value) {
        bold = value;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean value) {
        italic = value;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String value) {
        fontName = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public void setUnderlined(boolean value) {
        underlined = value;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean value) {
        strikethrough = value;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    public Anchor getLeftBorder() {
        return leftBorder;
    }

    public void setLeftBorder(Anchor value) {
        leftBorder = value;
    }

    public Anchor getRightBorder() {
        return rightBorder;
    }

    public void setRightBorder(Anchor value) {
        rightBorder = value;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean value) {
        collapsed = value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object value) {
        data = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        level = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    /**
     * Returns the stored list itself, which may be null; the writer passes it to writeListEntries
     * unchanged.
     */
    public IGenericList<EncryptionContext> getStyles() {
        return styles;
    }

    public void setStyles(IGenericList<EncryptionContext> value) {
        styles = value;
    }

    /**
     * Compares field by field in a fixed order and stops at the first mismatch through the &&
     * chain: children and styles with equalsCollections, break points with equalsInts, floats and
     * booleans with their helpers, alignment as int values, strings with StringHelper.areEqual and
     * object fields with ObjectUtil.areEqual. The layout check calls equals on copies from both
     * sides. other must be non-null; equals checks this before calling it.
     */
    protected boolean contentEquals(RichTextNode other) {
        return CollectionHelper.equalsCollections(children, other.children)
                && getLayout().equals(other.getLayout().copy())
                && BooleanHelper.valuesEqual(isSelected(), other.isSelected())
                && CollectionHelper.equalsInts(getBreakPoints(), other.getBreakPoints())
                && ObjectUtil.areEqual(getHeader(), other.getHeader())
                && FloatHelper.valuesEqual(getLeftMargin(), other.getLeftMargin())
                && FloatHelper.valuesEqual(getTopMargin(), other.getTopMargin())
                && FloatHelper.valuesEqual(getRightMargin(), other.getRightMargin())
                && Casts.castToInt(Byte.valueOf(getAlignment()), Casts.BYTE) == Casts.castToInt(Byte.valueOf(other.getAlignment()), Casts.BYTE)
                && BooleanHelper.valuesEqual(isBold(), other.isBold())
                && BooleanHelper.valuesEqual(isItalic(), other.isItalic())
                && StringHelper.areEqual(getFontName(), other.getFontName())
                && StringHelper.areEqual(getText(), other.getText())
                && BooleanHelper.valuesEqual(isUnderlined(), other.isUnderlined())
                && BooleanHelper.valuesEqual(isStrikethrough(), other.isStrikethrough())
                && BooleanHelper.valuesEqual(isHidden(), other.isHidden())
                && BooleanHelper.valuesEqual(isReadOnly(), other.isReadOnly())
                && BooleanHelper.valuesEqual(isLocked(), other.isLocked())
                && ObjectUtil.areEqual(getLeftBorder(), other.getLeftBorder())
                && ObjectUtil.areEqual(getRightBorder(), other.getRightBorder())
                && BooleanHelper.valuesEqual(isCollapsed(), other.isCollapsed())
                && ObjectUtil.areEqual(getTag(), other.getTag())
                && ObjectUtil.areEqual(getData(), other.getData())
                && getLevel() == other.getLevel()
                && BooleanHelper.valuesEqual(isVisible(), other.isVisible())
                && CollectionHelper.equalsCollections(getStyles(), other.getStyles());
    }

    /**
     * Returns false for null, true for the same reference, and false when the runtime types
     * differ, so an object of another class is rejected before the cast; only then are the
     * contents compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (!ObjectUtil.getType(obj).isSameAs(ObjectUtil.getType(this))) {
            return false;
        }
        return contentEquals((RichTextNode) obj);
    }

    /**
     * Folds each field into result as result * 397 ^ fieldHash, in the same field order as
     * contentEquals; null references add 0 and booleans add BooleanHelper.toInt. For example, if
     * children hashes to 1 and the layout to 2, the second step gives 1 * 397 ^ 2 = 399.
     * Multiplication overflow wraps around under Java int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = children != null ? children.hashCode() : 0;
        result = result * 397 ^ getLayout().hashCode();
        result = result * 397 ^ BooleanHelper.toInt(isSelected());
        result = result * 397 ^ (getBreakPoints() != null ? ArrayConverter.boxInts(getBreakPoints()).hashCode() : 0);
        result = result * 397 ^ (getHeader() != null ? getHeader().hashCode() : 0);
        result = result * 397 ^ FloatHelper.getHashCode(getLeftMargin());
        result = result * 397 ^ FloatHelper.getHashCode(getTopMargin());
        result = result * 397 ^ FloatHelper.getHashCode(getRightMargin());
        result = result * 397 ^ ByteHelper.getHashCode(getAlignment());
        result = result * 397 ^ BooleanHelper.toInt(isBold());
        result = result * 397 ^ BooleanHelper.toInt(isItalic());
        result = result * 397 ^ (getFontName() != null ? getFontName().hashCode() : 0);
        result = result * 397 ^ (getText() != null ? getText().hashCode() : 0);
        result = result * 397 ^ BooleanHelper.toInt(isUnderlined());
        result = result * 397 ^ BooleanHelper.toInt(isStrikethrough());
        result = result * 397 ^ BooleanHelper.toInt(isHidden());
        result = result * 397 ^ BooleanHelper.toInt(isReadOnly());
        result = result * 397 ^ BooleanHelper.toInt(isLocked());
        result = result * 397 ^ (getLeftBorder() != null ? getLeftBorder().hashCode() : 0);
        result = result * 397 ^ (getRightBorder() != null ? getRightBorder().hashCode() : 0);
        result = result * 397 ^ BooleanHelper.toInt(isCollapsed());
        result = result * 397 ^ (getTag() != null ? getTag().hashCode() : 0);
        result = result * 397 ^ (getData() != null ? getData().hashCode() : 0);
        result = result * 397 ^ getLevel();
        result = result * 397 ^ BooleanHelper.toInt(isVisible());
        result = result * 397 ^ (getStyles() != null ? getStyles().hashCode() : 0);
        return result;
    }

    /**
     * Delegates to ObjectUtil.areEqual; areNotEqual below is its exact negation.
     */
    public static boolean areEqual(RichTextNode r, RichTextNode r2) {
        return ObjectUtil.areEqual(r, r2);
    }

    public static boolean areNotEqual(RichTextNode r, RichTextNode r2) {
        return !ObjectUtil.areEqual(r, r2);
    }
}
