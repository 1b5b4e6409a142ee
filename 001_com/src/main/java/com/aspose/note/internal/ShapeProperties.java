/*
 * Models a shape's visual properties: flags, opacity, alignment, transform and bounds, two
 * optional style-name references, and three child collections that TextShapeReader fills and
 * TextShapeWriter serializes. The collections are created once and handed out by reference, so
 * readers add to them directly. Equality covers the scalars, both style references, the cell list
 * and the shape style collection; hashing covers the same set except the shape style. The line
 * style collection takes part in neither.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.FloatHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * Represents shape properties
 */
public class ShapeProperties extends TypedNode<ObjectHandle> {

    /**
     * Filled from property 7200 and written by writeChildNodes; it is compared neither in equals
     * nor in hashCode.
     */
    private final SizeProviderCollection lineStyle = new SizeProviderCollection();
    /**
     * Filled from property 7199 and compared in equalsFields through contentEquals. It is left out
     * of hashCode, which still keeps equal objects hashing alike.
     */
    private final NodeCollection shapeStyle = new NodeCollection();
    /**
     * Cell-property children from property 7206, exposed through getChildren as the live list.
     */
    private final List<CellProperties> children = new List<>();
    private float opacity;
    private byte alignment;
    /**
     * Fill and stroke stay null unless the reader reaches a style-name record for them; the writer
     * hands them to writeOptionalNode.
     */
    private StyleNameRecord fillColor;
    private StyleNameRecord strokeColor;
    private boolean visible;
    private boolean locked;
    private boolean hidden;
    private boolean selected;
    private boolean enabled;
    private boolean flipped;
    /**
     * Both date fields pass through H() on every get and set, and equals and hashCode read them
     * through the same getters.
     */
    private DateTime transform = new DateTime();
    private DateTime bounds = new DateTime();

    /**
     * Initializes a new instance of the {@link ShapeProperties} class.
     *
     * @param handle The identifier.
     */
    public ShapeProperties(ObjectHandle handle) {
        super(3, handle);
    }

    /**
     * Gets or sets the transform
     */
    public DateTime getTransform() {
        return this.transform.H();
    }

    public void setTransform(DateTime value) {
        this.transform = value.H();
    }

    /**
     * Gets line style
     */
    public SizeProviderCollection getLineStyle() {
        return this.lineStyle;
    }

    /**
     * Gets shape style
     */
    public NodeCollection getShapeStyle() {
        return this.shapeStyle;
    }


    /**
     * Returns the field itself, so TextShapeReader's addItem calls change this object.
     */
    public IGenericList<CellProperties> getChildren() {
        return this.children;
    }

    /**
     * Gets or sets opacity
     */
    public float getOpacity() {
        return this.opacity;
    }

    public void setOpacity(float value) {
        this.opacity = value;
    }

    /**
     * Gets or sets alignment
     */
    public byte getAlignment() {
        return this.alignment;
    }

    public void setAlignment(byte value) {
        this.alignment = value;
    }

    /**
     * Gets or sets fill color
     */
    public StyleNameRecord getFillColor() {
        return this.fillColor;
    }

    public void setFillColor(StyleNameRecord value) {
        this.fillColor = value;
    }

    /**
     * Gets or sets stroke color
     */
    public StyleNameRecord getStrokeColor() {
        return this.strokeColor;
    }

    public void setStrokeColor(StyleNameRecord value) {
        this.strokeColor = value;
    }

    /**
     * Gets or sets bounds
     */
    public DateTime getBounds() {
        return this.bounds.H();
    }

    public void setBounds(DateTime value) {
        this.bounds = value.H();
    }

    /**
     * Gets or sets visible
     */
    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    /**
     * Gets or sets locked
     */
    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    /**
     * Gets or sets hidden
     */
    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    /**
     * Gets or sets selected
     */
    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    /**
     * Gets or sets enabled
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Gets or sets flipped
     */
    public boolean isFlipped() {
        return this.flipped;
    }

    public void setFlipped(boolean value) {
        this.flipped = value;
    }

    /**
     * Colors are compared through ObjectUtil.areEqual. Bounds and transform are compared through
     * DateTime.equals, with H() applied to the other side. Alignment is compared after the same
     * int conversion on both sides, and the cell list through CollectionHelper.equalsCollections.
     */
    protected boolean equalsFields(ShapeProperties other) {
        return ObjectUtil.areEqual(getStrokeColor(), other.getStrokeColor()) &&
                ObjectUtil.areEqual(getFillColor(), other.getFillColor()) &&
                BooleanHelper.valuesEqual(this.isEnabled(), other.isEnabled()) &&
                this.getBounds().equals(other.getBounds().H()) &&
                BooleanHelper.valuesEqual(this.isSelected(), other.isSelected()) &&
                BooleanHelper.valuesEqual(this.isLocked(), other.isLocked()) &&
                BooleanHelper.valuesEqual(this.isHidden(), other.isHidden()) &&
                BooleanHelper.valuesEqual(this.isFlipped(), other.isFlipped()) &&
                this.getTransform().equals(other.getTransform().H()) &&
                FloatHelper.valuesEqual(this.getOpacity(), other.getOpacity()) &&
                Casts.castToInt32(Byte.valueOf(this.getAlignment()), Casts.BYTE) == Casts.castToInt32(Byte.valueOf(other.getAlignment()), Casts.BYTE) &&
                BooleanHelper.valuesEqual(this.isVisible(), other.isVisible()) &&
                CollectionHelper.equalsCollections(this.children, other.children) &&
                this.getShapeStyle().contentEquals(other.getShapeStyle());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        // Rejects obj unless this object's runtime class can be assigned to obj's class, and only
        // then compares fields.
        if (!ObjectUtil.getType(obj).isAssignableFrom(ObjectUtil.getType(this)))
            return false;
        return equalsFields((ShapeProperties) obj);
    }


    @Override
    public int hashCode() {
        // Combines fields in the order of equalsFields by multiplying by 397 and then applying
        // xor, with a null color adding 0. For example, a stroke hash of 7 and a fill hash of 5
        // give 7 * 397 = 2779, then 2779 ^ 5 = 2782; int overflow in later steps wraps silently.
        int hashCode = this.getStrokeColor() != null ? this.getStrokeColor().hashCode() : 0;
        hashCode = ((hashCode * 397) ^ (this.getFillColor() != null ? this.getFillColor().hashCode() : 0));
        hashCode = ((hashCode * 397) ^ BooleanHelper.toInt(this.isEnabled()));
        hashCode = ((hashCode * 397) ^ this.getBounds().hashCode());
        hashCode = ((hashCode * 397) ^ BooleanHelper.toInt(this.isSelected()));
        hashCode = ((hashCode * 397) ^ BooleanHelper.toInt(this.isLocked()));
        hashCode = ((hashCode * 397) ^ BooleanHelper.toInt(this.isHidden()));
        hashCode = ((hashCode * 397) ^ BooleanHelper.toInt(this.isFlipped()));
        hashCode = ((hashCode * 397) ^ this.getTransform().hashCode());
        hashCode = ((hashCode * 397) ^ FloatHelper.hashCode(this.getOpacity()));
        hashCode = ((hashCode * 397) ^ ByteHelper.toUnsigned(this.getAlignment()));
        hashCode = ((hashCode * 397) ^ BooleanHelper.toInt(this.isVisible()));
        // children is final and initialized at declaration, so the list's own hashCode is always
        // used here.
        hashCode = ((hashCode * 397) ^ (this.children != null ? this.children.hashCode() : 0));
        return hashCode;
    }

    /**
     * Determines whether two shape property sets are equal.
     *
     * @param shape1 The first shape.
     * @param shape2 The second shape.
     * @return The result of equality comparison.
     */
    public static boolean areEqual(ShapeProperties shape1, ShapeProperties shape2) {
        // Delegates to ObjectUtil.areEqual, and areNotEqual is its negation.
        return ObjectUtil.areEqual(shape1, shape2);
    }

    /**
     * Determines whether two shape property sets are not equal.
     *
     * @param shape1 The first shape.
     * @param shape2 The second shape.
     * @return The result of inequality comparison.
     */
    public static boolean areNotEqual(ShapeProperties shape1, ShapeProperties shape2) {
        return !areEqual(shape1, shape2);
    }

}
