package com.aspose.note.internal.drawing;

/**
 * A fill of one colour.
 */
public class PatternPaint extends PaintBase {
    private final Color2 color;

    public PatternPaint(Color2 color) {
        // 0 is the single-colour paint type that PaintBase describes.
        super(0);
        this.color = color;
    }

    public Color2 getColor() {
        return color;
    }
}
