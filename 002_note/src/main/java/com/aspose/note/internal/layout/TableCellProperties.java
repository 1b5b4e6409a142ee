/*
 * Holds the values of one table cell node. These are its child nodes plus layout, flag, indent,
 * alignment and colour values that TableCellNodeReader fills and TableCellNodeWriter writes.
 * Buffer and Color2 values pass through copy() in every getter and setter, while the children and
 * the indent object are returned as stored. equals and hashCode use the same ten values in the
 * same order. A second group of methods at the end gives other names to the same fields, so
 * setting a value under either name changes both.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.core.ReflectionHelper;

/**
 * Table cell
 */
public class TableCellProperties extends IdentifiedNode<ObjectId> {

    /**
     * Created once in the constructor and never replaced; readers add nodes to it through
     * getChildren.
     */
    private final TableNode _children;

    private Buffer _layout = new Buffer();

    public TableCellProperties(final ObjectId nodeId) {
        super(8, nodeId);

        _children = new TableNode();
    }

    public TableNode getChildren() {
        return this._children;
    }

    public Buffer getLayout() {
        return _layout.copy();
    }

    /**
     * Setters return this so calls can be chained, as in new
     * TableCellProperties(id).setVisible(true).setSpacing(2f).
     */
    public TableCellProperties setLayout(Buffer value) {
        _layout = value.copy();
        return this;
    }

    private boolean _visible;

    public boolean isVisible() {
        return _visible;
    }

    public TableCellProperties setVisible(boolean value) {
        this._visible = value;
        return this;
    }

    /**
     * Fixed at 1 with no backing field or setter, so it never changes between instances.
     */
    public final byte getTypeCode() {
        return 1;
    }

    private float _spacing;

    public float getSpacing() {
        return _spacing;
    }

    public TableCellProperties setSpacing(float value) {
        this._spacing = value;
        return this;
    }

    /**
     * Null until set; a null border makes the writer leave out property 7186 and adds 0 to the
     * hash.
     */
    private OutlineIndents _border;

    public OutlineIndents getBorder() {
        return _border;
    }

    public TableCellProperties setBorder(OutlineIndents value) {
        this._border = value;
        return this;
    }

    private byte _alignment;

    public byte getAlignment() {
        return _alignment;
    }

    public TableCellProperties setAlignment(byte value) {
        this._alignment = value;
        return this;
    }

    private boolean _bold;

    public boolean isBold() {
        return _bold;
    }

    public TableCellProperties setBold(boolean value) {
        this._bold = value;
        return this;
    }

    private boolean _italic;

    public boolean isItalic() {
        return _italic;
    }

    public TableCellProperties setItalic(boolean value) {
        this._italic = value;
        return this;
    }

    private boolean _underline;

    public boolean isUnderline() {
        return _underline;
    }

    public TableCellProperties setUnderline(boolean value) {
        this._underline = value;
        return this;
    }

    /**
     * Starts as new Color2(); the writer compares against Color2.EMPTY, not against this starting
     * value.
     */
    private Color2 _font = new Color2();

    public Color2 getFont() {
        return _font.copy();
    }

    public TableCellProperties setFont(Color2 value) {
        this._font = value.copy();
        return this;
    }

    protected boolean isEqualTo(TableCellProperties other) {
        if (ReflectionHelper.referenceEquals(this, other))
            return true;
        if (ReflectionHelper.referenceEquals(null, other))
            return false;

        // Compares the same ten values that hashCode mixes, so two cells that equal each other
        // also hash alike as long as each helper agrees with its hash function.
        return ReflectionHelper.areEqual(_children, other._children) &&
                this.getLayout().equals(other.getLayout()) &&
                BooleanParser.areEqual(this.isVisible(), other.isVisible()) &&
                Casts.unboxAs(this.getTypeCode(), Casts.BYTE) == Casts.unboxAs(other.getTypeCode(), Casts.BYTE) &&
                FloatParser.areEqual(this.getSpacing(), other.getSpacing()) &&
                ReflectionHelper.areEqual(this.getBorder(), other.getBorder()) &&
                Casts.unboxAs(this.getAlignment(), Casts.BYTE) == Casts.unboxAs(other.getAlignment(), Casts.BYTE) &&
                BooleanParser.areEqual(this.isBold(), other.isBold()) &&
                BooleanParser.areEqual(this.isItalic(), other.isItalic()) &&
                BooleanParser.areEqual(this.isUnderline(), other.isUnderline());
    }

    @Override
    public boolean equals(Object obj) {
        if (ReflectionHelper.referenceEquals(null, obj))
            return false;
        // Demands the exact same runtime type, so a subclass instance never equals a
        // TableCellProperties.
        if (!ReflectionHelper.getType(obj).isSameType(ReflectionHelper.getType(this)))
            return false;

        return isEqualTo((TableCellProperties) obj);
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Each step multiplies the running value by 397 and XORs the next hash; starting from 0,
        // the first step yields just the children's hash c, and the second yields (c * 397) ^ the
        // layout hash.
        result = (result * 397) ^ (_children != null ? _children.hashCode() : 0);
        result = (result * 397) ^ this.getLayout().hashCode();
        result = (result * 397) ^ BooleanParser.hashCodeOf(this.isVisible());
        result = (result * 397) ^ ByteHelper.hashCodeOf(this.getTypeCode());
        result = (result * 397) ^ FloatParser.hashCodeOf(this.getSpacing());
        result = (result * 397) ^ (this.getBorder() != null ? this.getBorder().hashCode() : 0);
        result = (result * 397) ^ ByteHelper.hashCodeOf(this.getAlignment());
        result = (result * 397) ^ BooleanParser.hashCodeOf(this.isBold());
        result = (result * 397) ^ BooleanParser.hashCodeOf(this.isItalic());
        result = (result * 397) ^ BooleanParser.hashCodeOf(this.isUnderline());

        return result;
    }

    // The names the table cell reader and writer of the document model use for the same values
    // (property ids as TableCellNodeWriter stores them).

    /** Last modification time (7546). */
    public Buffer getLastModifiedTime() {
        // The aliases below delegate to the getters and setters above, so setLastModifiedTime(b)
        // followed by getLayout() reads back the value stored from b.
        return getLayout();
    }

    public void setLastModifiedTime(Buffer value) {
        setLayout(value);
    }

    /** The width of the cell, in half inches (7195). */
    public float getMaxWidth() {
        return getSpacing();
    }

    public void setMaxWidth(float value) {
        setSpacing(value);
    }

    /** The indents of the outline levels (7186). */
    public OutlineIndents getRgOutlineIndentDistance() {
        return getBorder();
    }

    public void setRgOutlineIndentDistance(OutlineIndents value) {
        setBorder(value);
    }

    /** Whether the cell is read-only (7390). */
    public boolean isReadOnly() {
        return isBold();
    }

    public void setReadOnly(boolean value) {
        setBold(value);
    }

    /** The shading of the cell (7718). */
    public Color2 getBackgroundColor() {
        return getFont();
    }

    public void setBackgroundColor(Color2 value) {
        setFont(value);
    }

    /**
     * Builds the colour from a packed ARGB int with Color2.fromArgb and stores it through
     * setFont's copy().
     */
    public void setBackgroundColor(int argb) {
        setFont(Color2.fromArgb(argb));
    }

    /** 7313. */
    public void setEnabled(boolean value) {
        // setEnabled and setReserved have no matching getters; read their values back with
        // isVisible and getAlignment.
        setVisible(value);
    }

    /** 7187. */
    public void setReserved(byte value) {
        setAlignment(value);
    }
}
