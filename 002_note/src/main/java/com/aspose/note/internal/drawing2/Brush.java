package com.aspose.note.internal.drawing2;

/**
 * A fill of a drawing element. The type tells the kind apart: 0 solid, 1 hatch, 2 texture,
 * 3 linear gradient, 5 path gradient.
 */
public abstract class Brush {
    private final int type;

    /**
     * The type is fixed at construction by each subclass: hatch 1, linear gradient 3, path
     * gradient 5.
     */
    protected Brush(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getBrushType() {
        return type;
    }

    /** Brushes hold no native resources; kept for the callers that release them. */
    public void dispose() {
    }
}
