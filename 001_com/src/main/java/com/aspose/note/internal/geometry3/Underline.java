package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.font3.Pen;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.font3.TransformablePaint;
import com.aspose.note.internal.imageproc.PointF;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

/**
 * A custom line end: a shape painted at the end of a line, in units of the line width, pointing
 * along +y from the line end (as the line runs), with its own brush (null uses the pen's). The
 * line is drawn shorter by baseInset widths so that it ends inside the cap.
 */
public class Underline {
    private final PathShape shape;
    private final TransformablePaint brush;
    private final float baseInset;

    public Underline(PathShape shape, TransformablePaint brush, float baseInset) {
        this.shape = shape;
        this.brush = brush;
        this.baseInset = baseInset;
    }

    public TransformablePaint getBrush() {
        return brush;
    }

    public PathShape getShape() {
        return shape;
    }

    public float getBaseInset() {
        return baseInset;
    }

    /**
     * The path with its first (atStart) or last point moved back along the line by offset plus
     * the cap's base inset; the result is [path to stroke, path to clip with], here the same path.
     */
    public static PathShape[] applyUnderline(PathShape path, float offset, Underline cap, boolean atStart) {
        PointF[] points = path.getPoints();
        byte[] types = path.getTypes();
        // With fewer than two points there is no direction to move along, so the path is rebuilt
        // from its points unchanged.
        if (points.length >= 2) {
            // end is the point being moved; next is its neighbour, which gives the direction into
            // the line.
            int end = atStart ? 0 : points.length - 1;
            int next = atStart ? 1 : points.length - 2;
            float dx = points[next].getX() - points[end].getX();
            float dy = points[next].getY() - points[end].getY();
            float length = (float) Math.hypot(dx, dy);
            // The shift is capped at the segment length, so the end never passes its neighbour.
            // For example, offset 1 and baseInset 2 on a segment of length 2 give a shift of 2,
            // and the end lands on the neighbour.
            float shift = Math.min(offset + cap.baseInset, length);
            // A zero-length segment has no direction, and dividing by it would give NaN
            // coordinates.
            if (length > 0) {
                points[end] = new PointF(points[end].getX() + dx / length * shift,
                        points[end].getY() + dy / length * shift);
            }
        }
        PathShape result = new PathShape(points, types, path.getFillMode());
        // Both entries are the same object, so a change to one is a change to the other.
        return new PathShape[] { result, result };
    }

    /**
     * Paints the anchor caps (0x11 square, 0x12 round, 0x13 diamond, 0x14 arrow) of the pen at
     * the first and last point of the stroked line, sized twice the pen width.
     */
    public static void draw(Renderer renderer, Pen pen, int startCap, int endCap, Shape line) {
        float[] first = null;
        float[] previousToLast = null;
        float[] last = null;
        float[] second = null;
        float[] coords = new float[6];
        // Only segment end points count: control points are skipped, and a close adds no point.
        for (PathIterator it = line.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            if (type == PathIterator.SEG_CLOSE) {
                continue;
            }
            // The end point is the last coordinate pair: index 4 for a cubic, 2 for a quad, 0 for
            // a move or a line.
            int n = type == PathIterator.SEG_CUBICTO ? 4 : type == PathIterator.SEG_QUADTO ? 2 : 0;
            float[] point = { coords[n], coords[n + 1] };
            if (first == null) {
                first = point;
            } else if (second == null) {
                second = point;
            }
            // previousToLast trails last by one point, so the end cap follows the last segment's
            // direction.
            previousToLast = last;
            last = point;
        }
        // A single point gives neither cap a direction, so nothing is painted.
        if (first == null || second == null) {
            return;
        }
        Graphics2D graphics = renderer.getGraphics();
        graphics.setPaint(pen.getBrush());
        // Anchors are never smaller than 2 across, so thin pens still show them. For example,
        // width 0.5 gives size 2 and width 3 gives 6.
        float size = Math.max(pen.getWidth() * 2, 2f);
        paintAnchor(graphics, startCap, first, second, size);
        paintAnchor(graphics, endCap, last, previousToLast, size);
    }

    private static void paintAnchor(Graphics2D graphics, int cap, float[] at, float[] from, float size) {
        // The angle runs from the neighbour to the end, so the shape's +x points outward along the
        // line.
        double angle = Math.atan2(at[1] - from[1], at[0] - from[0]);
        float h = size / 2;
        Shape anchor;
        switch (cap) {
            case 0x11:
                anchor = new Rectangle2D.Float(-h, -h, size, size);
                break;
            case 0x12:
                anchor = new Ellipse2D.Float(-h, -h, size, size);
                break;
            case 0x13: {
                Path2D.Float p = new Path2D.Float();
                p.moveTo(h, 0);
                p.lineTo(0, h);
                p.lineTo(-h, 0);
                p.lineTo(0, -h);
                p.closePath();
                anchor = p;
                break;
            }
            case 0x14: {
                Path2D.Float p = new Path2D.Float();
                // The arrow tip lies size ahead of the end point; its base lies h behind it.
                p.moveTo(size, 0);
                p.lineTo(-h, h);
                p.lineTo(-h, -h);
                p.closePath();
                anchor = p;
                break;
            }
            // Any other cap value paints nothing.
            default:
                return;
        }
        // The shape is rotated about its origin first and then moved to the end point.
        AffineTransform t = AffineTransform.getTranslateInstance(at[0], at[1]);
        t.rotate(angle);
        graphics.fill(t.createTransformedShape(anchor));
    }
}
