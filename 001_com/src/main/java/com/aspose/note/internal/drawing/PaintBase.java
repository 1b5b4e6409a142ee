package com.aspose.note.internal.drawing;

/**
 * A fill of a drawn shape. The paint type tells the kind apart: 0 a single colour (PatternPaint),
 * 2 an image (ImagePaint).
 */
public abstract class PaintBase {
    private final int paintType;

    /**
     * The type is fixed at construction. getType and getKind return this same value as
     * getPaintType.
     */
    protected PaintBase(int paintType) {
        this.paintType = paintType;
    }

    public int getPaintType() {
        return paintType;
    }

    public int getType() {
        return paintType;
    }

    public int getKind() {
        return paintType;
    }

    /** Paints hold no native resources; kept for the callers that release them. */
    public void dispose() {
    }
}
