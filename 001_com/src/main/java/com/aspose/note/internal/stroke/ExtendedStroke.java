package com.aspose.note.internal.stroke;

import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.geometry3.LineCapConverter;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

/**
 * A stroke with the pen features java's BasicStroke lacks: a pen transform (the nib is mapped by
 * the pen transform and then by the transform of the stroked shape), inset alignment (the stroke
 * stays inside closed figures), separate dash caps, and anchor caps (square, round, diamond and
 * arrow anchors, and triangle caps) drawn at the ends of open figures.
 */
public class ExtendedStroke implements Stroke {
    private final float width;
    private final int dashCap;
    private final int lineCap;
    private final int lineJoin;
    private final float miterLimit;
    private final float[] dashArray;
    private final float dashOffset;
    private final int penAlignment;
    private final AffineTransform transform;
    private final AffineTransform sourceTransform;

    /** A one-unit solid stroke with flat caps and mitred joins. */
    public ExtendedStroke() {
        this(1f, 0, 0, BasicStroke.JOIN_MITER, 10f, null, 0f, 0, null, null, 0, null);
    }

    /**
     * @param dashCap      cap of the dash ends (0 flat, 2 round, 3 triangle)
     * @param lineCap      cap of the figure ends (0 flat, 1 square, 2 round, 3 triangle, 0x11 to
     *                     0x14 square, round, diamond and arrow anchors)
     * @param lineJoin     java join (BasicStroke.JOIN_*)
     * @param penAlignment 0 centred on the line, 1 inset into closed figures
     * @param transform    the pen transform
     * @param sourceTransform the transform of the shapes that will be stroked
     * @param boundsPath   0: the figures are stroked as they are (the only use so far)
     * @param renderer     the renderer the stroke is made for
     */
    public ExtendedStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray,
            float dashOffset, int penAlignment, AffineTransform transform, AffineTransform sourceTransform,
            int boundsPath, Renderer renderer) {
        this.width = width;
        this.dashCap = dashCap;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        // BasicStroke throws IllegalArgumentException for a miter limit below 1 with mitred joins,
        // so the limit is raised to 1.
        this.miterLimit = Math.max(1f, miterLimit);
        // A null array, or one with fewer than two entries, means a solid line. The array is
        // cloned, so later changes to the caller's array do not alter the stroke.
        this.dashArray = dashArray != null && dashArray.length >= 2 ? dashArray.clone() : null;
        this.dashOffset = dashOffset;
        this.penAlignment = penAlignment;
        this.transform = transform;
        this.sourceTransform = sourceTransform;
    }

    public ExtendedStroke(float width, int dashCap, int lineCap, int lineJoin, float miterLimit, float[] dashArray,
            float dashOffset, AffineTransform transform, AffineTransform sourceTransform, int boundsPath) {
        this(width, dashCap, lineCap, lineJoin, miterLimit, dashArray, dashOffset, 0, transform, sourceTransform,
                boundsPath, null);
    }

    @Override
    public Shape createStrokedShape(Shape shape) {
        // concatenate applies the later transform first. A nib point therefore goes through
        // transform and then through sourceTransform.
        AffineTransform nib = new AffineTransform();
        if (sourceTransform != null) {
            nib.concatenate(sourceTransform);
        }
        if (transform != null) {
            nib.concatenate(transform);
        }
        // The shape is taken into nib space, stroked there with a plain pen and mapped back. The
        // pen thus takes the nib's shape, e.g. a scale(2, 1) nib draws vertical lines twice as
        // thick as horizontal ones. An identity or singular nib strokes in place.
        boolean mapped = !nib.isIdentity() && nib.getDeterminant() != 0;
        Shape local = shape;
        if (mapped) {
            try {
                // If the inverse still fails, the shape is stroked in its own space.
                local = nib.createInverse().createTransformedShape(shape);
            } catch (NoninvertibleTransformException e) {
                mapped = false;
            }
        }

        // One AWT cap serves both dash ends and figure ends. A dashed stroke uses dashCap for
        // both, and a solid one uses lineCap.
        int cap = LineCapConverter.toAwt(dashArray != null ? dashCap : lineCap);
        Area result;
        if (penAlignment == 1) {
            // inset: a stroke twice as wide, cut to the inside of the closed figures; open figures stay centred
            GeneralPath closedFigures = figures(local, true);
            // Doubling the width puts a full width on each side of the edge. Intersecting with the
            // figure then keeps only the inner band, which is exactly width wide.
            result = new Area(new BasicStroke(width * 2, cap, lineJoin, miterLimit, dashArray, dashOffset)
                    .createStrokedShape(closedFigures));
            result.intersect(new Area(closedFigures));
            // Open figures have no inside, so they get the usual centred stroke.
            result.add(new Area(new BasicStroke(width, cap, lineJoin, miterLimit, dashArray, dashOffset)
                    .createStrokedShape(figures(local, false))));
        } else {
            result = new Area(new BasicStroke(width, cap, lineJoin, miterLimit, dashArray, dashOffset)
                    .createStrokedShape(local));
        }
        // Caps are added in nib space, before the shape is mapped back, so they take the pen's
        // shape too.
        addCaps(result, local);
        return mapped ? nib.createTransformedShape(result) : result;
    }

    /** The closed figures of the shape, or its open figures. */
    private static GeneralPath figures(Shape shape, boolean closed) {
        PathIterator it = shape.getPathIterator(null);
        GeneralPath all = new GeneralPath(it.getWindingRule());
        GeneralPath figure = null;
        float[] c = new float[6];
        float[] start = new float[2];
        for (; ; it.next()) {
            // The end of the path is treated as one more moveTo, so the last figure is flushed by
            // the same code.
            int type = it.isDone() ? PathIterator.SEG_MOVETO : it.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_CLOSE) {
                // A figure is kept only when the way it ended, by a close or by a moveTo or the
                // end, matches the kind asked for.
                if (figure != null && (type == PathIterator.SEG_CLOSE) == closed) {
                    if (closed) {
                        figure.closePath();
                    }
                    // false keeps each figure separate instead of joining it to the previous one.
                    all.append(figure, false);
                }
                figure = null;
                if (it.isDone()) {
                    return all;
                }
                if (type == PathIterator.SEG_MOVETO) {
                    // start is kept because segments after a close begin at the start point of the
                    // figure, with no moveTo of their own.
                    start = new float[]{c[0], c[1]};
                    figure = new GeneralPath();
                    figure.moveTo(start[0], start[1]);
                }
                continue;
            }
            if (figure == null) {
                figure = new GeneralPath();
                figure.moveTo(start[0], start[1]);
            }
            if (type == PathIterator.SEG_LINETO) {
                figure.lineTo(c[0], c[1]);
            } else if (type == PathIterator.SEG_QUADTO) {
                figure.quadTo(c[0], c[1], c[2], c[3]);
            } else {
                // Anything left is SEG_CUBICTO.
                figure.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
            }
        }
    }

    /** Adds the triangle caps and anchors at the two ends of every open figure. */
    private void addCaps(Area result, Shape local) {
        // Only the triangle (3) and the anchors (0x11 to 0x14) need shapes of their own. Other
        // caps come from BasicStroke.
        if (lineCap != 3 && (lineCap < 0x11 || lineCap > 0x14)) {
            return;
        }
        float[] coords = new float[6];
        float[] first = null;
        float[] second = null;
        float[] beforeLast = null;
        float[] last = null;
        for (PathIterator it = local.getPathIterator(null); ; it.next()) {
            int type = it.isDone() ? PathIterator.SEG_MOVETO : it.currentSegment(coords);
            if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_CLOSE) {
                // An open figure with at least one segment gets a cap at each end. A figure ended
                // by a close, or a lone moveTo, gets none.
                if (first != null && second != null && type != PathIterator.SEG_CLOSE) {
                    // Each cap points outward: at the start away from the second point, at the end
                    // away from the point before the last.
                    result.add(new Area(cap(first, second)));
                    result.add(new Area(cap(last, beforeLast)));
                }
                if (it.isDone()) {
                    return;
                }
                // After a close, first is null, so segments that follow without a moveTo get no
                // caps.
                first = type == PathIterator.SEG_MOVETO ? new float[]{coords[0], coords[1]} : null;
                second = null;
                last = first;
                continue;
            }
            int n = type == PathIterator.SEG_CUBICTO ? 3 : type == PathIterator.SEG_QUADTO ? 2 : 1;
            float[] end = {coords[2 * n - 2], coords[2 * n - 1]};
            if (second == null) {
                // For a curve, the first control point gives the direction at the start.
                second = n > 1 ? new float[]{coords[0], coords[1]} : end;
            }
            // Likewise, the last control point gives the direction at the end. For a line it is
            // the previous end point.
            beforeLast = n > 1 ? new float[]{coords[2 * n - 4], coords[2 * n - 3]} : last;
            last = end;
        }
    }

    /** The cap shape at point end of a figure whose line comes from point from. */
    private Shape cap(float[] end, float[] from) {
        // Points from from to end, out of the line. A zero-length direction gives 0, so that cap
        // faces +x.
        double angle = Math.atan2(end[1] - from[1], end[0] - from[0]);
        double half = width / 2;
        GeneralPath path = new GeneralPath();
        switch (lineCap) {
            case 3: // triangle: a point half a width beyond the end
                // The base spans the full width across the end point.
                path.moveTo(0, -half);
                path.lineTo(half, 0);
                path.lineTo(0, half);
                break;
            case 0x11: // square anchor
                // Anchors are two widths across and centred on the end point.
                path.append(new Rectangle2D.Double(-width, -width, 2 * width, 2 * width), false);
                break;
            case 0x12: // round anchor
                path.append(new Ellipse2D.Double(-width, -width, 2 * width, 2 * width), false);
                break;
            case 0x13: // diamond anchor
                path.moveTo(-width, 0);
                path.lineTo(0, -width);
                path.lineTo(width, 0);
                path.lineTo(0, width);
                break;
            default: // arrow anchor: a head pointing out of the line
                // Also covers 0x14, the only other code addCaps lets through.
                path.moveTo(width * 2, 0);
                path.lineTo(0, -width);
                path.lineTo(0, width);
                break;
        }
        path.closePath();
        // place is translate times rotate, so the cap, built along +x at the origin, is rotated
        // first and then moved to the end point.
        AffineTransform place = AffineTransform.getTranslateInstance(end[0], end[1]);
        place.rotate(angle);
        return place.createTransformedShape(path);
    }
}
