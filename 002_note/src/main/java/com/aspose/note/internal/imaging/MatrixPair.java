package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.Color2;

/**
 * 
 * Represents a pair of colors.
 */
public final class MatrixPair {

    /**
     * Both colors start as default Color2 values and have no setters here.
     */
    private Color2 first = new Color2();

    private Color2 second = new Color2();

    /**
     * Gets the first color.
     */
    public Color2 getFirst() {
        // Returns a copy, so changing the result leaves this pair as it was.
        return first.copy();
    }

    /**
     * @param value - Copies to this value.
     */
    public void copyFirstTo(Color2 value) {
        value.copyFrom(first);
    }

    /**
     * Gets the second color.
     */
    public Color2 getSecond() {
        return second.copy();
    }

    /**
     * @param value - Copies to this value.
     */
    public void copySecondTo(Color2 value) {
        value.copyFrom(second);
    }
}
