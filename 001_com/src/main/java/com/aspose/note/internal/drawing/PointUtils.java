package com.aspose.note.internal.drawing;

import com.aspose.note.internal.imageproc.PointF;

/**
 * Distances between points.
 */
public final class PointUtils {
    /**
     * Not instantiable: the class only holds static helpers.
     */
    private PointUtils() {
    }

    /**
     * Straight-line distance between the points; Math.hypot avoids the overflow and underflow of
     * squaring large or tiny differences before the square root.
     */
    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
    }
}
