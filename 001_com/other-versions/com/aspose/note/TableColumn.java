/*
 * Width state for one table column: its width, whether it is locked, and the minimum that
 * Table.actualizeTableSize records; the total width adds fixed padding.
 */
package com.aspose.note;

/**
 * Represents a table column
 */
public final class TableColumn {

    private float width;

    private boolean lockedWidth;

    private float minimallyPossibleWidth;

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public boolean getLockedWidth() {
        return lockedWidth;
    }

    public void setLockedWidth(boolean value) {
        lockedWidth = value;
    }

    float getMinimallyPossibleWidth() {
        return minimallyPossibleWidth;
    }

    void setMinimallyPossibleWidth(float value) {
        minimallyPossibleWidth = value;
    }

    /**
     * Example: a width of 100 gives 105.2. Table sums these totals, and TableCell adds them up to
     * find x offsets.
     */
    float getTotalWidth() {
        final float padding = 5.2F;
        return getWidth() + padding;
    }
}
