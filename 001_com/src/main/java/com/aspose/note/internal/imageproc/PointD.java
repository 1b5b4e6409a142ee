package com.aspose.note.internal.imageproc;

/**
 * A pair of double values (x, y), such as the horizontal and vertical resolution of an image.
 */
public class PointD {
    private final double x;
    private final double y;

    /**
     * Immutable, so a pair can be shared without copying.
     */
    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
