package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Geometric utility helpers.
 */
public class GeometryUtils {
    /// <summary>
    /// Rounds the given length up to a multiple of four.
    /// </summary>
    public static long padToMultipleOfFour(long width) {
        long temp = width;
        // val is the distance to the next multiple of four. When the width is already a multiple,
        // val is 4 and the width is returned unchanged. For example, 13 becomes 16 and 16 stays
        // 16.
        long val = 4L - Casts.toInt64(Casts.toInt64(width, Casts.UINT32) % 4L, Casts.UINT32);
        if (Casts.toInt64(Long.valueOf(val), Casts.UINT32) != 4L) {
            temp = Casts.toInt64(Casts.toInt64(temp, Casts.UINT32) + Casts.toInt64(val, Casts.UINT32), Casts.UINT32);
        }

        return temp;
    }

    /**
     * Return distance between two points.
     *
     * @param p1 The first point.
     * @param p2 The second point.
     * @return Distance between two points.
     */
    public static double distance(PointF p1, PointF p2) {
        return IntMath.sqrt(IntMath.pow(p1.getX() - p2.getX(), 2.0) + IntMath.pow(p1.getY() - p2.getY(), 2.0));
    }

    public static double toRadians(double degrees) {
        // For example, 180 degrees gives PI.
        return (Math.PI / 180) * degrees;
    }

    public static double toDegrees(double radians) {
        return (180 / Math.PI) * radians;
    }

    /**
     * Creates rectangle structure from two points.
     *
     * @param p1 The first point.
     * @param p2 The second point.
     * @return Rectangle corresponding two given points.
     */
    public static RectF rectangleFromPoints(PointF p1, PointF p2) {
        // Taking the min and max of each axis makes the result independent of point order, so the
        // width and height are never negative.
        return RectF.fromLTRB(IntMath.min(p1.getX(), p2.getX()), IntMath.min(p1.getY(), p2.getY()),
                IntMath.max(p1.getX(), p2.getX()), IntMath.max(p1.getY(), p2.getY()));
    }

    /**
     * Creates rectangle structure from two points.
     *
     * @param p1 The first point.
     * @param p2 The second point.
     * @return Rectangle corresponding two given points.
     */
    public static Rectangle2 rectangleFromPoints(Point2 p1, Point2 p2) {
        return Rectangle2.fromLTRB(IntMath.min(p1.getX(), p2.getX()), IntMath.min(p1.getY(), p2.getY()),
                IntMath.max(p1.getX(), p2.getX()), IntMath.max(p1.getY(), p2.getY()));
    }

    /**
     * Calculate the midpoint between two points.
     *
     * @param p1 The first point
     * @param p2 The second point.
     * @return Midpoint between points.
     */
    public static Point2 midpoint(Point2 p1, Point2 p2) {
        // Integer division truncates toward zero. For example, the midpoint of (0, 0) and (3, -3)
        // is (1, -1).
        return new Point2((p1.getX() + p2.getX()) / 2, (p1.getY() + p2.getY()) / 2);
    }

    /**
     * Calculate the midpoint between two points.
     *
     * @param p1 The first point
     * @param p2 The second point.
     * @return Midpoint between points.
     */
    public static PointF midpoint(PointF p1, PointF p2) {
        return new PointF((p1.getX() + p2.getX()) / 2.0F,
                (p1.getY() + p2.getY()) / 2.0F);
    }

    /**
     * Calculate the center point of a rectangle.
     *
     * @param r The rectangle.
     * @return Point in the middle of rectangle.
     */
    public static Point2 centerOf(Rectangle2 r) {
        // This uses the same truncation as the integer midpoint.
        return new Point2((r.getLeft() + r.getRight()) / 2, (r.getTop() + r.getBottom()) / 2);
    }

    /**
     * Calculate the center point of a rectangle.
     *
     * @param r The rectangle.
     * @return Point in the middle of rectangle.
     */
    public static PointF centerOf(RectF r) {
        return new PointF(
                (r.getLeft() + r.getRight()) / 2.0F,
                (r.getTop() + r.getBottom()) / 2.0F);
    }

    /**
     * Computes the averaged position of given points.
     *
     * @param points Array of points, which center should be calculated.
     * @return The center.
     */
    public static PointF centroid(PointF[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }

        // An empty array returns the empty point instead of dividing by zero.
        if (points.length < 1) {
            return PointF.getEmpty();
        }

        float x, y;

        x = y = 0;

        for (PointF p : points) {
            x += p.getX();
            y += p.getY();
        }

        // The sums are float, so large inputs lose precision before the division.
        x /= points.length;
        y /= points.length;

        return new PointF(x, y);
    }

    /**
     * Returns a rectangle bounding all of the points.
     *
     * @param points Points that will be boxed by the rectangle.
     * @return Rectangle containing all points.
     */
    public static Rectangle2 boundsOf(Point2[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }

        if (points.length == 0) {
            return Rectangle2.getEmpty();
        }

        // The sentinels are replaced by the first point. A single point therefore yields a
        // zero-size rectangle at that point.
        int xMin = Integer.MAX_VALUE;
        int xMax = Integer.MIN_VALUE;

        int yMin = Integer.MAX_VALUE;
        int yMax = Integer.MIN_VALUE;

        for (Point2 p : points) {
            if (p.getX() < xMin) {
                xMin = p.getX();
            }

            if (p.getX() > xMax) {
                xMax = p.getX();
            }

            if (p.getY() > yMax) {
                yMax = p.getY();
            }

            if (p.getY() < yMin) {
                yMin = p.getY();
            }
        }

        // For example, the points (2, 5) and (7, 1) give left 2, top 1, right 7, bottom 5.
        return Rectangle2.fromLTRB(xMin, yMin, xMax, yMax);
    }

    /**
     * Returns a rectangle bounding all of the points.
     *
     * @param points Points that will be boxed by the rectangle.
     * @return Rectangle containing all points.
     */
    public static RectF boundsOf(PointF[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }

        if (points.length == 0) {
            return RectF.getEmpty();
        }

        // The sentinel is -Float.MAX_VALUE, not Float.MIN_VALUE, because Float.MIN_VALUE is the
        // smallest positive float.
        float xMin = +Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;

        float yMin = +Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;

        for (PointF p : points) {
            if (p.getX() < xMin) {
                xMin = p.getX();
            }

            if (p.getX() > xMax) {
                xMax = p.getX();
            }

            if (p.getY() > yMax) {
                yMax = p.getY();
            }

            if (p.getY() < yMin) {
                yMin = p.getY();
            }
        }

        return RectF.fromLTRB(xMin, yMin, xMax, yMax);
    }

    /**
     * Returns a rectangle bounding all of the given rectangles.
     *
     * @param rectangles Rectangles that will be boxed by the resulting rectangle.
     * @return Resulting rectangle.
     */
    public static RectF unionOf(RectF[] rectangles) {
        if (rectangles == null) {
            throw new ArgumentNullException("rectangles");
        }

        // Empty inputs are skipped. If every rectangle is empty, or the array is empty, the empty
        // rectangle is returned.
        RectF result = RectF.getEmpty().copy();

        for (RectF r : rectangles) {
            if (r.isEmpty()) {
                // Skip empty rectangles.
                continue;
            }

            if (result.isEmpty()) {
                // The first non-empty rectangle seeds the result directly instead of being united
                // with the empty start value.
                r.copyTo(result);
            } else {
                RectF.union(r.copy(), result.copy()).copyTo(result);
            }
        }

        return result;
    }

    /**
     * Returns a point located on an ellipse defined by given bounding rectangle and parameter alpha.
     *
     * @param rect  Bounding rectangle for ellipse.
     * @param alpha Angle in degrees controlling position of the point.
     * @return Point on ellipse matching rectangle.
     */
    public static PointF pointOnEllipse(RectF rect, final double alpha) {
        // Retrieve radiuses.
        final double xr = rect.getWidth() / 2.0;
        // For example, rect (0, 0, 10, 4) at alpha 0 gives (10, 2). At alpha 90 it gives (5, 4),
        // because the y offset grows with the sine.
        final double yr = rect.getHeight() / 2.0;

        // Initialize angle in radians.
        final double angle = toRadians(alpha);

        return new PointF
                (
                        Casts.toSingle(Double.valueOf(IntMath.cos(angle) * xr), Casts.DOUBLE) + rect.getLeft() + rect.getWidth() / 2.0F,
                        Casts.toSingle(Double.valueOf(IntMath.sin(angle) * yr), Casts.DOUBLE) + rect.getTop() + rect.getHeight() / 2.0F
                );
    }

    /**
     * Returns angle at given <paramref name="vertex"/> formed by <paramref name="left"/> and
     * <paramref name="right"/> points.
     *
     * @param vertex    The vertex.
     * @param left      The left.
     * @param right     The right.
     * @return Angle in radians.
     */
    public static double angleAt(PointF vertex, PointF left, PointF right) {
        // A left point directly to the right of the vertex on the same line returns 0 without
        // further computation.
        if (vertex.getX() < left.getX() &&
                vertex.getY() == left.getY()) {
            return 0;
        }

        final double distanceToLeft = distance(vertex.copy(), left.copy());
        final double distanceToRight = distance(vertex.copy(), right.copy());

        // Coincident points return 0 rather than dividing by zero. distanceToRight is used only
        // for this check.
        if (!(distanceToLeft > 0 && distanceToRight > 0)) {
            return 0;
        }

        // asin only covers -PI/2..PI/2. Mirroring when the left point lies to the left extends the
        // result to (-PI/2, 3PI/2]. For example, left (-1, 0) from the origin gives PI.
        double angle = IntMath.asin((left.getY() - vertex.getY()) / distanceToLeft);

        if (left.getX() < vertex.getX()) {
            angle = Math.PI - angle;
        }

        return angle;
    }

    /**
     * Returns an arc point by given start <paramref name="left"/> point end <paramref name="right"/> point and
     * <paramref name="angle"/>.
     *
     * @param center    The center.
     * @param left      The left.
     * @param right     The right.
     * @param angle     The angle in degrees.
     * @return Arc point.
     */
    public static PointF pointOnArc(PointF center, PointF left, PointF right, double angle) {
        // Retrieve left and right distance to centroid.
        final double distanceToLeft = distance(center.copy(), left.copy());
        final double distanceToRight = distance(center.copy(), right.copy());

        // Calculate horizontal and vertical radiuses.
        final double xr = distanceToLeft / 2.0;
        // The radii are half of each distance. The ellipse is centered at the midpoint of left and
        // right, not at center.
        final double yr = distanceToRight / 2.0;

        // Calculate angle at given center point.
        final double centrifugal = angleBetween(center.copy(), left.copy(), distanceToLeft, distanceToRight);
        // Theta is the given angle in degrees plus the direction of left as seen from center.
        final double theta = toRadians(angle) + centrifugal;

        // Midpoint between the right and left points.
        PointF point = midpoint(right.copy(), left.copy()).copy();

        return new PointF(
                Casts.toSingle(Double.valueOf(IntMath.cos(theta) * xr + point.getX()), Casts.DOUBLE),
                Casts.toSingle(Double.valueOf(IntMath.sin(theta) * yr + point.getY()), Casts.DOUBLE));
    }

    /**
     * Returns angle between given left and right positions.
     *
     * @param center            The center.
     * @param left              The left.
     * @param distanceToLeft    The distance to left.
     * @param distanceToRight   The distance to right.
     * @return Angle between left and right.
     */
    private static double angleBetween(PointF center, PointF left, double distanceToLeft, double distanceToRight) {
        // This follows the same rules as angleAt but takes distances that are already computed.
        if (center.getX() < left.getX() &&
                center.getY() == left.getY()) {
            return 0;
        }

        if (!(distanceToLeft > 0 && distanceToRight > 0)) {
            return 0;
        }

        double angle = IntMath.asin((left.getY() - center.getY()) / distanceToLeft);

        if (left.getX() < center.getX()) {
            angle = Math.PI - angle;
        }

        return angle;
    }
}
