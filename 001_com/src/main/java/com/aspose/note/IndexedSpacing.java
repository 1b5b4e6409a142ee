/*
 * Holds an int array, a float and an int, stored from the constructor's `indexes`, `spaceWidth`
 * and `indent`; only the float can be changed afterwards.
 */
package com.aspose.note;

class IndexedSpacing {
    private int[] values;
    private float scale;
    private int count;

    public IndexedSpacing(int[] indexes, float spaceWidth, int indent) {
        // Keeps the caller's array itself, not a copy, so later changes to it show through
        // `getValues`.
        setValues(indexes);
        setScale(spaceWidth);
        setCount(indent);
    }

    public int[] getValues() {
        return values;
    }

    private void setValues(int[] value) {
        values = value;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        scale = value;
    }

    public int getCount() {
        return count;
    }

    private void setCount(int value) {
        count = value;
    }
}
