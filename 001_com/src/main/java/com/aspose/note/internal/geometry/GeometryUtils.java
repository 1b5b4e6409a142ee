package com.aspose.note.internal.geometry;

import com.aspose.note.internal.imageproc.PointF;

/**
 * Plane geometry on float points (y grows downwards).
 */
public final class GeometryUtils {
    /**
     * Relative tolerance for isOnSegment, scaled by lengths above 1. A segment of length 10 allows
     * 1e-3.
     */
    private static final double EPSILON = 1e-4;

    private GeometryUtils() {
    }

    /** Angle of the direction from a to b, in radians from the positive x axis. */
    public static double getAngle(PointF a, PointF b) {
        // With y growing downwards, a positive angle turns clockwise on screen. The result lies in
        // -pi to pi.
        return Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
    }

    public static float getDistance(PointF a, PointF b) {
        return (float) Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
    }

    /** The point reached from p by going distance along angle (radians). */
    public static PointF movePoint(PointF p, double angle, double distance) {
        return new PointF((float) (p.getX() + distance * Math.cos(angle)), (float) (p.getY() + distance * Math.sin(angle)));
    }

    /**
     * Where the line through a1 and a2 meets the line through b1 and b2; null when they are
     * parallel.
     */
    public static PointF intersectLines(PointF a1, PointF a2, PointF b1, PointF b2) {
        double dax = a2.getX() - a1.getX();
        double day = a2.getY() - a1.getY();
        double dbx = b2.getX() - b1.getX();
        double dby = b2.getY() - b1.getY();
        double denominator = dax * dby - day * dbx;
        // A cross product near zero means the directions are parallel, or that one pair of points
        // coincides.
        if (Math.abs(denominator) < 1e-12) {
            return null;
        }
        // t runs along line a, so the point may lie outside both segments. For a (0,0)-(2,0) and b
        // (1,-1)-(1,1), t = 0.5 gives (1, 0).
        double t = ((b1.getX() - a1.getX()) * dby - (b1.getY() - a1.getY()) * dbx) / denominator;
        return new PointF((float) (a1.getX() + t * dax), (float) (a1.getY() + t * day));
    }

    /** True when p lies on the segment from a to b (within a small tolerance). */
    public static boolean isOnSegment(PointF a, PointF b, PointF p) {
        if (p == null) {
            return false;
        }
        double length = getDistance(a, b);
        // The two distances add up to the length only when p lies between a and b.
        return Math.abs(getDistance(a, p) + getDistance(p, b) - length) <= EPSILON * Math.max(1, length);
    }

    /** Length of the polyline through count points starting at start. */
    public static float getPolylineLength(PointF[] points, int start, int count) {
        float length = 0;
        // A count of 0 or 1 gives 0. start + count must not exceed the array length.
        for (int i = start + 1; i < start + count; i++) {
            length += getDistance(points[i - 1], points[i]);
        }
        return length;
    }
}
