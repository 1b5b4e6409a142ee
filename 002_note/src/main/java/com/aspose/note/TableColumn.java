/*
 * Holds one table column's width, a locked-width flag and a minimum width, and derives the total
 * width that tables, rows and cells use for layout.
 */
package com.aspose.note;

/**
 Represents a column of a table.
 */
public final class TableColumn
{
    private float width;
    
    private boolean lockedWidth;
    
    private float minimallyPossibleWidth;
    
    public float getWidth() {
        return this.width;
    }
    
    public void setWidth(float value) {
        this.width = value;
    }
    
    /**
     Whether the width of this column is locked.
     */
    public boolean getLockedWidth() {
        return this.lockedWidth;
    }
    
    public void setLockedWidth(boolean value) {
        this.lockedWidth = value;
    }
    
    float getMinimallyPossibleWidth() {
        return this.minimallyPossibleWidth;
    }
    
    void setMinimallyPossibleWidth(float value) {
        this.minimallyPossibleWidth = value;
    }
    
    /**
     * Adds 4.3 to the width and never returns less than 41. Example: width 0 gives 41 and width
     * 100 gives 104.3; any width below 36.7 yields 41.
     */
    float getTotalWidth() {
        return Math.max(
        	getWidth() + 4.3f, 41.0f);
    }
}
