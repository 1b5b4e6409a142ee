package com.aspose.note.internal.drawing;

import com.aspose.note.internal.imageproc.PointF;

/**
 * Angles and distances between points.
 */
public final class GeometryUtil {
    private GeometryUtil() {
    }

    /** Angle of the direction from a to b, in radians from the positive x axis (y down). */
    public static double angle(PointF a, PointF b) {
        // atan2 gives a result from -pi to pi. Equal points give 0.
        return Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
    }

    public static float distance(PointF a, PointF b) {
        // The result type and precision are those of PointUtils.distance.
        return PointUtils.distance(a, b);
    }
}
