/*
 * Value object for a node created with kind 9, which ShapePropertiesReader fills and
 * ShapePropertiesWriter serializes. It holds a transform, a position, fill data, geometry, flags,
 * two markers, a list of OutlineProperties and a list of EncryptionContext items. Equality and
 * hashing take in all eleven of these fields but not the id, so nodes with different handles can
 * compare equal.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.collections.Generic.IGenericList;

public class ShapeProperties2 extends TypedNode<ObjectHandle> {
    /**
     * OutlineProperties gathered from property 7200; final and changed in place through
     * getAttributes.
     */
    private final OutlinePropertiesList attributes = new OutlinePropertiesList();

    /**
     * Read and written under property 7546; both accessors pass it through copy().
     */
    private DateTime transform = new DateTime();


    public DateTime getTransform() {
        return (transform.copy());
    }

    public void setTransform(DateTime value) {
        transform = value.copy();
    }

    public OutlinePropertiesList getAttributes() {
        return attributes;
    }

    /**
     * Property 7511, read with PropertyConverter.getInt.
     */
    private int left;


    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        left = value;
    }

    /**
     * top maps to 7512, fillData to 7549 as tag plus payload, geometry to 7526, visible to 7518
     * and locked to 7574.
     */
    private int top;
    private TaggedBytes fillData;
    private ByteFloatsPair geometry;
    private boolean visible;
    private boolean locked;
    /**
     * startMarker maps to 7230 and endMarker to 7300.
     */
    private Anchor startMarker;
    private Anchor endMarker;

    /**
     * Filled from property 13449 through ShapeListReader; null until set.
     */
    private IGenericList<EncryptionContext> items;


    /**
     * The given id becomes the node id handed to TypedNode along with kind 9.
     */
    public ShapeProperties2(ObjectHandle id) {
        super(9, id);
    }

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        top = value;
    }

    public TaggedBytes getFillData() {
        return fillData;
    }

    public void setFillData(TaggedBytes value) {
        fillData = value;
    }

    public ByteFloatsPair getGeometry() {
        return geometry;
    }

    public void setGeometry(ByteFloatsPair value) {
        geometry = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    public Anchor getStartMarker() {
        return startMarker;
    }

    public void setStartMarker(Anchor value) {
        startMarker = value;
    }

    public Anchor getEndMarker() {
        return endMarker;
    }

    public void setEndMarker(Anchor value) {
        endMarker = value;
    }

    public IGenericList<EncryptionContext> getItems() {
        return items;
    }

    public void setItems(IGenericList<EncryptionContext> value) {
        items = value;
    }

    /**
     * Geometry is compared through equalsValues, the remaining object fields through
     * ObjectUtil.areEqual, and the ints and flags by value.
     */
    protected boolean isEqualTo(ShapeProperties2 obj) {
        return (ObjectUtil.areEqual(attributes, obj.attributes))
                && (getTransform().equals(obj.getTransform().copy()))
                && (getLeft() == obj.getLeft()) && (getTop() == obj.getTop())
                && (ObjectUtil.areEqual(getFillData(), obj.getFillData()))
                && (getGeometry().equalsValues(obj.getGeometry()))
                && (BooleanHelper.areEqual(isVisible(), obj.isVisible()))
                && (BooleanHelper.areEqual(isLocked(), obj.isLocked()))
                && (ObjectUtil.areEqual(getStartMarker(), obj.getStartMarker()))
                && (ObjectUtil.areEqual(getEndMarker(), obj.getEndMarker()))
                && (ObjectUtil.areEqual(getItems(), obj.getItems()));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Only objects whose ObjectUtil.getType result matches this one's reach isEqualTo.
        if (ObjectUtil.getType(obj).matches(ObjectUtil.getType(this))) {
            return isEqualTo((ShapeProperties2) (obj));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the eleven fields in isEqualTo's order with multiplier 397; null fill data,
        // markers or items contribute 0.
        int hashCode = (attributes != null ? attributes.hashCode() : 0);
        hashCode = (hashCode * 397) ^ getTransform().hashCode();
        hashCode = (hashCode * 397) ^ getLeft();
        hashCode = (hashCode * 397) ^ getTop();
        hashCode = (hashCode * 397) ^ (getFillData() != null ? getFillData().hashCode() : 0);
        hashCode = (hashCode * 397) ^ getGeometry().hashCode();
        hashCode = (hashCode * 397) ^ (BooleanHelper.getHashCode(isVisible()));
        hashCode = (hashCode * 397) ^ (BooleanHelper.getHashCode(isLocked()));
        hashCode = (hashCode * 397) ^ (getStartMarker() != null ? getStartMarker().hashCode() : 0);
        hashCode = (hashCode * 397) ^ (getEndMarker() != null ? getEndMarker().hashCode() : 0);
        return (hashCode * 397) ^ (getItems() != null ? getItems().hashCode() : 0);
    }

    public static boolean areEqual(ShapeProperties2 obj1, ShapeProperties2 obj2) {
        return (ObjectUtil.areEqual(obj1, obj2));
    }

    public static boolean areNotEqual(ShapeProperties2 obj1, ShapeProperties2 obj2) {
        return !(ObjectUtil.areEqual(obj1, obj2));
    }
}
