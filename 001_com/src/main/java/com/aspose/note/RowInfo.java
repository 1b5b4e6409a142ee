/*
 * An immutable record of a row: its index, its height and a point offset. The offset is copied on
 * the way in and on the way out, so no caller can change the stored point.
 */
package com.aspose.note;

import com.aspose.note.internal.imageproc.PointF;

class RowInfo {
    private int index;
    private float height;
    private PointF offset;

    public RowInfo(int rowIndex, float rowHeight, PointF offset) {
        this.offset = new PointF();
        setIndex(rowIndex);
        setHeight(rowHeight);
        setOffset(offset.copy());
    }

    public int getIndex() {
        return this.index;
    }

    private void setIndex(int value) {
        this.index = value;
    }

    public float getHeight() {
        return this.height;
    }

    private void setHeight(float value) {
        this.height = value;
    }

    public PointF getOffset() {
        // Returns a copy, so callers cannot move the stored offset.
        return this.offset.copy();
    }

    private void setOffset(PointF value) {
        this.offset = value.copy();
    }
}
