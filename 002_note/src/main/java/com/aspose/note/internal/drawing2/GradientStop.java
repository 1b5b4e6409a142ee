package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.drawing.Color2;

/**
 * A colour at a relative position (0 to 1) along a gradient.
 */
public class GradientStop {
    private final Color2 color;
    private final float position;

    /**
     * The position is stored as given; nothing here keeps it within 0 to 1.
     */
    public GradientStop(Color2 color, float position) {
        this.color = color;
        this.position = position;
    }

    public Color2 getColor() {
        return color;
    }

    public float getPosition() {
        return position;
    }
}
