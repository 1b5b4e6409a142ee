/*
 * Holds a box's layout values as a plain value type: four margins, line spacing, alignment, column
 * index and space after. duplicate builds a new instance from the getters, and clone and Clone
 * both return that duplicate. CloneTo instead copies every field into an existing instance. equals
 * compares all eight fields, so two instances holding the same values are equal.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.ObjectExtensions;
import com.aspose.note.internal.EntryBase;

class BoxSettings extends EntryBase {
    private float leftMargin;
    private float topMargin;
    private float rightMargin;
    private float bottomMargin;
    private float lineSpacing;
    private int alignment;
    private int columnIndex;
    private float spaceAfter;

    public BoxSettings() {
    }

    /**
     * The parameter order differs from the field order: column index comes before alignment, and
     * line spacing before space after. duplicate passes its arguments in this same order.
     */
    public BoxSettings(float leftMargin, float topMargin, float rightMargin
            , float bottomMargin, int columnIndex, int alignment, float lineSpacing, float spaceAfter) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.columnIndex = columnIndex;
        this.alignment = alignment;
        this.lineSpacing = lineSpacing;
        this.spaceAfter = spaceAfter;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public float getTopMargin() {
        return topMargin;
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public float getBottomMargin() {
        return bottomMargin;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public int getAlignment() {
        return alignment;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public float getSpaceAfter() {
        return spaceAfter;
    }

    /**
     * Overwrites all eight fields of other, so other must not be null.
     */
    public void copyValuesTo(BoxSettings other) {
        other.leftMargin = leftMargin;
        other.topMargin = topMargin;
        other.rightMargin = rightMargin;
        other.bottomMargin = bottomMargin;
        other.lineSpacing = lineSpacing;
        other.alignment = alignment;
        other.columnIndex = columnIndex;
        other.spaceAfter = spaceAfter;
    }

    public BoxSettings duplicate() {
        return new BoxSettings(getLeftMargin(), getTopMargin(), getRightMargin()
                , getBottomMargin(), getColumnIndex(), getAlignment(), getLineSpacing(), getSpaceAfter());
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    /**
     * The float fields are compared with ==, so equality is exact: NaN never equals NaN, while
     * 0.0f and -0.0f compare equal.
     */
    private boolean memberwiseEquals(BoxSettings other) {
        return other.leftMargin == leftMargin &&
                other.topMargin == topMargin &&
                other.rightMargin == rightMargin &&
                other.bottomMargin == bottomMargin &&
                other.lineSpacing == lineSpacing &&
                other.alignment == alignment &&
                other.columnIndex == columnIndex &&
                other.spaceAfter == spaceAfter;
    }

    @Override
    public boolean equals(Object obj) {
        // Null gives false, the same reference gives true, any object that is not a BoxSettings
        // gives false, and anything else is compared field by field.
        if (ObjectExtensions.referenceEquals(null, obj)) return false;
        if (ObjectExtensions.referenceEquals(this, obj)) return true;
        if (!(obj instanceof BoxSettings)) return false;
        return memberwiseEquals((BoxSettings) obj);
    }

    /**
     * Calls equals on left, so left must not be null; a null right yields false.
     */
    public static boolean areEqual(BoxSettings left, com.aspose.note.BoxSettings right) {
        return left.equals(right);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        // target must be a BoxSettings, or the cast throws ClassCastException.
        copyValuesTo((BoxSettings) target);
    }
}
