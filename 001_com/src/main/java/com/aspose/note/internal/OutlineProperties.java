/*
 * Value object for a node created with kind 7, holding a style collection, a transform value, and
 * bold and italic flags. OutlinePropertiesReader fills it from properties and
 * OutlinePropertiesWriter writes it back. Equality and hashing cover these four values and nothing
 * from the TypedNode base, so two nodes with different ids can compare equal.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.ObjectUtil;

public class OutlineProperties extends TypedNode<ObjectHandle> {
    /**
     * Final and exposed directly through getStyle, so callers add to it in place.
     */
    private final ItemCollection innerStyle = new ItemCollection();
    private DateTime transform = new DateTime();


    public DateTime getTransform() {
        // Both get and set pass the value through copy().
        return (transform.copy());
    }

    public void setTransform(DateTime value) {
        transform = value.copy();
    }

    private boolean bold;


    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean value) {
        bold = value;
    }

    private boolean italic;

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean value) {
        italic = value;
    }

    public ItemCollection getStyle() {
        return innerStyle;
    }

    public OutlineProperties(ObjectHandle id) {
        super(7, id);
    }

    protected boolean isEqualTo(OutlineProperties obj) {
        return (ObjectUtil.areEqual(innerStyle, obj.innerStyle))
                && (getTransform().equals(obj.getTransform().copy()))
                && (BooleanHelper.areEqual(isBold(), obj.isBold()))
                && (BooleanHelper.areEqual(isItalic(), obj.isItalic()));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Only objects whose ObjectUtil.getType result matches this one's reach the field
        // comparison.
        if (ObjectUtil.getType(obj).matches(ObjectUtil.getType(this))) {
            return isEqualTo((OutlineProperties) (obj));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same four values as isEqualTo with the multiplier 397, so objects that compare
        // equal hash alike.
        int hashCode = (innerStyle != null ? innerStyle.hashCode() : 0);
        hashCode = (hashCode * 397) ^ getTransform().hashCode();
        hashCode = (hashCode * 397) ^ (BooleanHelper.getHashCode(isBold()));
        return (hashCode * 397) ^ (BooleanHelper.getHashCode(isItalic()));
    }

    public static boolean areEqual(OutlineProperties obj1, OutlineProperties obj2) {
        return (ObjectUtil.areEqual(obj1, obj2));
    }

    public static boolean areNotEqual(OutlineProperties obj1, OutlineProperties obj2) {
        return !(ObjectUtil.areEqual(obj1, obj2));
    }
}
