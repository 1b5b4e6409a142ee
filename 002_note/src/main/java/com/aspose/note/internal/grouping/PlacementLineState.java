package com.aspose.note.internal.grouping;

/**
 * The state of the line.
 */
public class PlacementLineState {
    private PlacementLine line;
    private int count;

    private boolean[] marked;

    /**
     * Initializes a new instance of the class.
     *
     * @param l The line.
     */
    public PlacementLineState(PlacementLine l) {
        this.line = l;
        // The count is fixed at construction; items added to the line later have no mark slot.
        this.count = l.updateAverageSize();
        marked = new boolean[count];
        for (int i = 0; i < count; i++) {
            marked[i] = false;
        }
    }

    /**
     * Gets the line.
     *
     * @return The line.
     */
    public PlacementLine getLine() {
        return line;
    }

    /**
     * Determines whether the item is marked.
     *
     * @param index The index.
     * @return true if the item is marked; otherwise, false.
     */
    public boolean isMarked(int index) {
        checkIndex(index);
        return marked[index];
    }

    /**
     * Marks the item.
     *
     * @param index The index.
     */
    public void mark(int index) {
        checkIndex(index);
        marked[index] = true;
    }

    /**
     * Indexes outside 0..count-1 still throw ArrayIndexOutOfBoundsException on array access.
     */
    private void checkIndex(int index) {
        // the index is not validated
    }
}
