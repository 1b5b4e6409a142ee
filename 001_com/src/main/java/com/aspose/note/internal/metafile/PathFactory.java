package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.imageproc.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the shapes of GDI drawing calls as figures of lines and Bezier curves: polygons, Bezier
 * runs, arcs, pies, chords, ellipses, rounded rectangles, typed point paths and cardinal splines.
 * Angles are in degrees, clockwise in the y-down page; arcs between radial points run
 * counter-clockwise, as GDI draws them.
 */
public final class PathFactory {
    private PathFactory() {
    }

    private static PathGroup shape(PathNode... figures) {
        PathGroup shape = new PathGroup();
        for (PathNode figure : figures) {
            shape.addFigure(figure);
        }
        return shape;
    }

    public static PathGroup createPolygon(PointF[] points, boolean closed) {
        return shape(PathNode.fromPoints(points, closed));
    }

    public static PathGroup createPolyPolygon(PointF[][] pointSets, boolean closed) {
        PathNode[] figures = new PathNode[pointSets.length];
        for (int i = 0; i < pointSets.length; i++) {
            figures[i] = PathNode.fromPoints(pointSets[i], closed);
        }
        return shape(figures);
    }

    /** A run of cubic Bezier curves: a start point, then three points per curve. */
    public static PathGroup createBeziers(PointF[] points) {
        return shape(PathNode.fromPoints(points));
    }

    public static PathGroup createEllipse(RectF rect) {
        // The full ellipse as four 90-degree Bezier pieces, starting at the rightmost point.
        PathNode figure = PathNode.fromPoints(arcPoints(rect, 0, 360));
        figure.setClosed(true);
        return shape(figure);
    }

    public static PathGroup createArc(RectF rect, PointF start, PointF end) {
        return shape(PathNode.fromPoints(arcPoints(rect, start, end)));
    }

    public static PathGroup createArcFromAngles(RectF rect, float startAngle, float sweepAngle) {
        // The angles are geometric, so both are turned into parameter angles first; on a
        // non-circular ellipse the two differ.
        return shape(PathNode.fromPoints(arcPoints(rect, toParameter(rect, startAngle), sweepOf(rect, startAngle, sweepAngle))));
    }

    public static PathGroup createChord(RectF rect, PointF start, PointF end) {
        PathNode figure = PathNode.fromPoints(arcPoints(rect, start, end));
        figure.setClosed(true);
        return shape(figure);
    }

    public static PathGroup createPie(RectF rect, PointF start, PointF end) {
        return shape(pie(rect, arcPoints(rect, start, end)));
    }

    public static PathGroup createPieFromAngles(RectF rect, float startAngle, float sweepAngle) {
        return shape(pie(rect, arcPoints(rect, toParameter(rect, startAngle), sweepOf(rect, startAngle, sweepAngle))));
    }

    /** The centre, a line to the arc's start, the arc, closed back to the centre. */
    private static PathNode pie(RectF rect, PointF[] arc) {
        PointF centre = new PointF(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);
        PathNode figure = new PathNode();
        // The radius to the arc's first point; the arc then continues from that point.
        figure.addPolyline(new PointF[]{centre, arc[0].copy()});
        figure.addBeziers(arc);
        figure.setClosed(true);
        return figure;
    }

    /** A rectangle with its corners rounded by quarter ellipses of the given width and height. */
    public static PathGroup createRoundRectangle(RectF rect, LayoutSize cornerSize) {
        // The corner ellipse is clamped to the rectangle, so an oversized or negative corner size
        // still gives a closed outline.
        float w = Math.min(Math.abs(cornerSize.getWidth()), rect.getWidth());
        float h = Math.min(Math.abs(cornerSize.getHeight()), rect.getHeight());
        float l = rect.getX();
        float t = rect.getY();
        float r = l + rect.getWidth();
        float b = t + rect.getHeight();
        PathNode figure = new PathNode();
        // Clockwise from the top right: each quarter arc sweeps 90 degrees from 270 (top), 0
        // (right), 90 (bottom) or 180 (left), and the straight sides join them.
        figure.addBeziers(arcPoints(new RectF(r - w, t, w, h), 270, 90));
        figure.addPolyline(new PointF[]{new PointF(r, t + h / 2), new PointF(r, b - h / 2)});
        figure.addBeziers(arcPoints(new RectF(r - w, b - h, w, h), 0, 90));
        figure.addPolyline(new PointF[]{new PointF(r - w / 2, b), new PointF(l + w / 2, b)});
        figure.addBeziers(arcPoints(new RectF(l, b - h, w, h), 90, 90));
        figure.addPolyline(new PointF[]{new PointF(l, b - h / 2), new PointF(l, t + h / 2)});
        figure.addBeziers(arcPoints(new RectF(l, t, w, h), 180, 90));
        figure.addPolyline(new PointF[]{new PointF(l + w / 2, t), new PointF(r - w / 2, t)});
        figure.setClosed(true);
        return shape(figure);
    }

    /**
     * A path of typed points (0 start, 1 line, 3 Bezier; 0x80 closes the figure): one figure per
     * start point; closed makes every figure closed.
     */
    public static PathGroup createPath(PointF[] points, int[] types, boolean closed) {
        List<PathNode> figures = new ArrayList<PathNode>();
        PathNode figure = null;
        PointF last = null;
        int i = 0;
        while (i < points.length && i < types.length) {
            // Only the low three bits hold the point type; the 0x80 close flag is checked after
            // the point is used.
            int type = types[i] & 7;
            // A line or curve with no figure open starts one, so nothing is ever added to a null
            // figure.
            if (type == 0 || figure == null) {
                figure = new PathNode();
                figure.setClosed(closed);
                figures.add(figure);
                last = points[i];
                i++;
            } else if (type == 3 && i + 2 < points.length) {
                figure.addBeziers(new PointF[]{last.copy(), points[i].copy(), points[i + 1].copy(), points[i + 2].copy()});
                last = points[i + 2];
                i += 3;
            } else {
                figure.addPolyline(new PointF[]{last.copy(), points[i].copy()});
                last = points[i];
                i++;
            }
            // The flag of the last point used closes the figure; for a Bezier that is its end
            // point.
            if ((types[i - 1] & 0x80) != 0) {
                figure.setClosed(true);
            }
        }
        return shape(figures.toArray(new PathNode[0]));
    }

    /**
     * The Bezier points of a cardinal spline through the points: each segment's control points
     * lie tension / 3 of the neighbouring chord away from its ends. A closed spline also joins the
     * last point to the first.
     */
    public static PointF[] curveToBeziers(PointF[] points, boolean closed, float tension) {
        int n = points.length;
        if (n < 2) {
            return new PointF[0];
        }
        // An open spline has n - 1 segments and a closed one n. Each segment adds three points
        // after the start, so 4 open points give 10.
        int segments = closed ? n : n - 1;
        PointF[] result = new PointF[segments * 3 + 1];
        result[0] = points[0].copy();
        float k = tension / 3;
        for (int i = 0; i < segments; i++) {
            // An open spline uses the end point itself as the missing neighbour; a closed one
            // wraps around.
            PointF p0 = points[closed ? (i - 1 + n) % n : Math.max(i - 1, 0)];
            PointF p1 = points[i];
            PointF p2 = points[(i + 1) % n];
            PointF p3 = points[closed ? (i + 2) % n : Math.min(i + 2, n - 1)];
            // With tension 1 (k = 1/3) through (0,0), (10,0), (20,10), open, the first segment's
            // control points are (3.33, 0) and (3.33, -3.33).
            result[i * 3 + 1] = new PointF(p1.getX() + k * (p2.getX() - p0.getX()), p1.getY() + k * (p2.getY() - p0.getY()));
            result[i * 3 + 2] = new PointF(p2.getX() - k * (p3.getX() - p1.getX()), p2.getY() - k * (p3.getY() - p1.getY()));
            result[i * 3 + 3] = p2.copy();
        }
        return result;
    }

    /** The ellipse parameter angle (degrees) at which a radial from the centre through p meets it. */
    private static float parameterOf(RectF rect, PointF p) {
        float rx = rect.getWidth() / 2;
        float ry = rect.getHeight() / 2;
        float dx = p.getX() - (rect.getX() + rx);
        float dy = p.getY() - (rect.getY() + ry);
        // This is atan2(dy / ry, dx / rx) scaled by rx * ry, which keeps the angle without
        // dividing. A zero radius counts as 1.
        return (float) Math.toDegrees(Math.atan2(dy * (rx == 0 ? 1 : rx), dx * (ry == 0 ? 1 : ry)));
    }

    /** The arc from the radial through start to the radial through end, counter-clockwise on the page. */
    private static PointF[] arcPoints(RectF rect, PointF start, PointF end) {
        float a0 = parameterOf(rect, start);
        float a1 = parameterOf(rect, end);
        // The sweep is made negative, counter-clockwise on the page: from 0 to 90 gives -270.
        // Equal start and end give -360, the whole ellipse.
        float sweep = a1 - a0;
        if (sweep >= 0) {
            sweep -= 360;
        }
        return arcPoints(rect, a0, sweep);
    }

    /** The parameter angle of a geometric angle on the ellipse. */
    private static float toParameter(RectF rect, float angle) {
        double a = Math.toRadians(angle);
        // This solves tan t = (w / h) tan a. For example, 45 degrees on a 200 by 100 rectangle
        // gives about 63.4.
        return (float) Math.toDegrees(Math.atan2(rect.getWidth() * Math.sin(a), rect.getHeight() * Math.cos(a)));
    }

    private static float sweepOf(RectF rect, float startAngle, float sweepAngle) {
        // A sweep of a full turn or more draws the whole ellipse once, in the sweep's direction.
        if (Math.abs(sweepAngle) >= 360) {
            return Math.signum(sweepAngle) * 360;
        }
        float a0 = toParameter(rect, startAngle);
        float a1 = toParameter(rect, startAngle + sweepAngle);
        float sweep = a1 - a0;
        // atan2 wraps at 180, so the difference is brought back to the sign of the requested
        // sweep. Start 170 with sweep 20 gives -170 - 170 = -340, then 20.
        if (sweepAngle > 0 && sweep < 0) {
            sweep += 360;
        } else if (sweepAngle < 0 && sweep > 0) {
            sweep -= 360;
        }
        return sweep;
    }

    /** The Bezier points of an elliptic arc by parameter angles, in pieces of at most 90 degrees. */
    private static PointF[] arcPoints(RectF rect, float start, float sweep) {
        float rx = rect.getWidth() / 2;
        float ry = rect.getHeight() / 2;
        float cx = rect.getX() + rx;
        float cy = rect.getY() + ry;
        // The small epsilon keeps exactly 90 or 360 degrees, give or take float error, at 1 or 4
        // pieces rather than one more. A zero sweep still makes one degenerate piece.
        int pieces = Math.max(1, (int) Math.ceil(Math.abs(sweep) / 90 - 1e-4));
        double step = Math.toRadians(sweep / pieces);
        // The usual control distance for a circular arc of this step, 4/3 tan(step/4); about
        // 0.5523 for 90 degrees.
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        PointF[] result = new PointF[pieces * 3 + 1];
        double a = Math.toRadians(start);
        result[0] = new PointF((float) (cx + rx * Math.cos(a)), (float) (cy + ry * Math.sin(a)));
        for (int i = 0; i < pieces; i++) {
            double b = a + step;
            // The control points lie along the tangents at both ends, scaled by each radius to fit
            // the ellipse.
            result[i * 3 + 1] = new PointF((float) (cx + rx * (Math.cos(a) - k * Math.sin(a))), (float) (cy + ry * (Math.sin(a) + k * Math.cos(a))));
            result[i * 3 + 2] = new PointF((float) (cx + rx * (Math.cos(b) + k * Math.sin(b))), (float) (cy + ry * (Math.sin(b) - k * Math.cos(b))));
            result[i * 3 + 3] = new PointF((float) (cx + rx * Math.cos(b)), (float) (cy + ry * Math.sin(b)));
            a = b;
        }
        return result;
    }
}
