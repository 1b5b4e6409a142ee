/*
 * Value holder node for a set of cell attributes, built with node code 27 and a parent
 * ObjectHandle, that defines value equality over all thirteen of its fields. The DateTime buffer
 * and the Color2 props go through copy() on every get and set. The char array is stored and
 * returned as the same reference. equals, hashCode and the static isEqual and isNotEqual helpers
 * all rest on the same fields, so a field added here must be added to isSameAs and hashCode
 * together.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;

public class CellProperties extends TypedNode<com.aspose.note.internal.ObjectHandle> {
    public CellProperties(com.aspose.note.internal.ObjectHandle parent) {
        super(27, parent);
    }

    /**
     * Starts as a default DateTime, so getBuffer has a value before any set; setBuffer(null)
     * throws a NullPointerException at value.copy().
     */
    private DateTime buffer = new DateTime();

    public DateTime getBuffer() {
        return buffer.copy();
    }

    public void setBuffer(DateTime value) {
        buffer = value.copy();
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    /**
     * Held by reference, so changing the array after setData, or through getData, changes this
     * object's equality and hash code and breaks lookups while it sits in a hashed collection.
     */
    private char[] data;

    public char[] getData() {
        return data;
    }

    public void setData(char[] value) {
        data = value;
    }

    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    private boolean readOnly;

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    private boolean locked;

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    /**
     * Like the buffer, starts with a default value, and setProps dereferences its argument, so
     * null is rejected with a NullPointerException.
     */
    private Color2 props = new Color2();

    public Color2 getProps() {
        return props.copy();
    }

    public void setProps(Color2 value) {
        props = value.copy();
    }

    /**
     * Compares field by field in declaration order and stops at the first difference; nullable
     * strings go through StringHelper.areEqual and the array through ObjectUtil.objectsEqual
     * rather than ==.
     */
    protected boolean isSameAs(CellProperties other) {
        return getBuffer().equals(other.getBuffer().copy())
                && StringHelper.areEqual(getTitle(), other.getTitle())
                && getWidth() == other.getWidth()
                && getHeight() == other.getHeight()
                && ObjectUtil.objectsEqual(getData(), other.getData())
                && BooleanHelper.valuesEqual(isHidden(), other.isHidden())
                && BooleanHelper.valuesEqual(isReadOnly(), other.isReadOnly())
                && BooleanHelper.valuesEqual(isLocked(), other.isLocked())
                && BooleanHelper.valuesEqual(isEnabled(), other.isEnabled())
                && getIndex() == other.getIndex()
                && StringHelper.areEqual(getText(), other.getText())
                && getCount() == other.getCount()
                && getProps().equals(Casts.toObject(other.getProps()));
    }

    @Override
    public boolean equals(Object obj) {
        // The null check must come first so that getType is never called on null, and the identity
        // shortcut skips the field walk.
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }

        // Requires the exact same runtime type, so a subclass instance never equals a
        // CellProperties even with identical fields, which keeps equals symmetric.
        if (!ObjectUtil.getType(obj).isSameType(ObjectUtil.getType(this))) {
            return false;
        }

        return isSameAs((CellProperties) obj);
    }

    @Override
    public int hashCode() {
        // Folds each field in the order isSameAs compares them: multiply the running value by 397
        // and XOR in the field's hash, with null strings and a null array adding 0. For example, a
        // running value of 1 followed by width 5 gives 1*397 ^ 5 = 392. Overflow wraps silently,
        // which is harmless for a hash.
        int ret = getBuffer().hashCode();
        ret = (ret * 397) ^ (getTitle() != null ? getTitle().hashCode() : 0);
        ret = (ret * 397) ^ getWidth();
        ret = (ret * 397) ^ getHeight();
        ret = (ret * 397) ^ (getData() != null ? ArrayConverter.boxChars(getData()).hashCode() : 0);
        ret = (ret * 397) ^ BooleanHelper.hashOf(isHidden());
        ret = (ret * 397) ^ BooleanHelper.hashOf(isReadOnly());
        ret = (ret * 397) ^ BooleanHelper.hashOf(isLocked());
        ret = (ret * 397) ^ BooleanHelper.hashOf(isEnabled());
        ret = (ret * 397) ^ getIndex();
        ret = (ret * 397) ^ (getText() != null ? getText().hashCode() : 0);
        ret = (ret * 397) ^ getCount();
        ret = (ret * 397) ^ getProps().hashCode();
        return ret;
    }

    public static boolean isEqual(CellProperties lhs, CellProperties rhs) {
        return ObjectUtil.objectsEqual(lhs, rhs);
    }

    public static boolean isNotEqual(CellProperties lhs, CellProperties rhs) {
        return !ObjectUtil.objectsEqual(lhs, rhs);
    }
}
