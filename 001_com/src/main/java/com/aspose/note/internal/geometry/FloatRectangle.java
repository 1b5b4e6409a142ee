/*
 * Holds a rectangle as four public float fields and gives it value semantics: every copy path
 * fills a new instance through copyTo, and equals compares all four fields exactly.
 */
package com.aspose.note.internal.geometry;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.EntryBase;

public class FloatRectangle extends EntryBase {

    public float left;
    public float top;
    public float width;
    public float height;

    public FloatRectangle() {

    }

    public FloatRectangle(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public static FloatRectangle empty() {
        return new FloatRectangle(0f, 0f, 0f, 0f);
    }

    /**
     * Every copy path (copy, clone, Clone, CloneTo) ends here, so a field missing from this list
     * is silently dropped from all copies.
     */
    public void copyTo(FloatRectangle obj) {
        obj.left = left;
        obj.top = top;
        obj.width = width;
        obj.height = height;
    }

    public FloatRectangle copy() {
        FloatRectangle obj = new FloatRectangle();
        copyTo(obj);
        return obj;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Uses exact float ==, so 0.0f matches -0.0f, and a NaN field never matches; only the
     * reference check in equals lets such a rectangle equal itself.
     */
    private boolean matches(final FloatRectangle other) {
        return other.left == left && other.top == top && other.width == width && other.height == height;
    }

    public boolean equals(Object entryBase) {
        assert entryBase != null;
        if (ObjectUtil.referenceEquals(null, entryBase))
            return false;
        if (ObjectUtil.referenceEquals(this, entryBase))
            return true;
        if (!(entryBase instanceof FloatRectangle))
            return false;
        return matches((FloatRectangle) entryBase);
    }

    public static boolean areEqual(final FloatRectangle left, final FloatRectangle right) {
        // left must be non-null, since equals is called on it.
        return left.equals(right);
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object obj) {
        copyTo((FloatRectangle) obj);
    }
}
