package com.aspose.note.internal.drawing;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.HashSet;

/**
 * A float path that also remembers its marker positions (indices into the per-point type array,
 * as PathData lays it out).
 */
public class MutablePath extends Path2D.Float {
    /**
     * Only addClosedIndex and the copy constructors fill this. Appending segments leaves it as is,
     * so the caller keeps the indices in step with the points.
     */
    private HashSet<Integer> closedIndices = new HashSet<Integer>();

    public MutablePath() {
    }

    public MutablePath(int windingRule) {
        super(windingRule);
    }

    /** A copy of the shape's outline; a MutablePath source also gives its markers. */
    public MutablePath(Shape shape) {
        super(shape);
        if (shape instanceof MutablePath) {
            // The markers go into this path's own new set, so later changes to either path's
            // markers do not reach the other.
            closedIndices.addAll(((MutablePath) shape).closedIndices);
        }
    }

    public MutablePath(Shape shape, AffineTransform transform) {
        // The transform moves points but keeps the segment order, so the copied indices still name
        // the same points.
        super(shape, transform);
        if (shape instanceof MutablePath) {
            closedIndices.addAll(((MutablePath) shape).closedIndices);
        }
    }

    /**
     * This is the live set, not a copy, so changes to it change this path's markers.
     */
    public HashSet<Integer> getClosedIndices() {
        return closedIndices;
    }

    /** Marks the point at the given index (of the type array). */
    public void addClosedIndex(int index) {
        closedIndices.add(index);
    }

    /** Number of points, counting every control point of curves; a close adds none. */
    public int getPointCount() {
        int count = 0;
        float[] coords = new float[6];
        // For example, moveTo, lineTo, cubicTo, close counts 1 + 1 + 3 = 5.
        for (PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
            switch (it.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    count++;
                    break;
                case PathIterator.SEG_QUADTO:
                    count += 2;
                    break;
                case PathIterator.SEG_CUBICTO:
                    count += 3;
                    break;
                default:
                    break;
            }
        }
        return count;
    }

    /** True when the last figure ends with a close. */
    public boolean isClosed() {
        boolean closed = false;
        float[] coords = new float[6];
        for (PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
            // Only the last segment decides, so an empty path gives false.
            closed = it.currentSegment(coords) == PathIterator.SEG_CLOSE;
        }
        return closed;
    }

    public MutablePath deepClone() {
        return new MutablePath(this);
    }

    /** A copy of the path with transform applied to its points. */
    public MutablePath createTransformed(AffineTransform transform) {
        return new MutablePath(this, transform);
    }

    /** The coordinates of the path's points in order: x0, y0, x1, y1... */
    public float[] getBoundsArray() {
        java.util.List<java.lang.Float> values = new java.util.ArrayList<java.lang.Float>();
        float[] coords = new float[6];
        for (java.awt.geom.PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            int n = type == java.awt.geom.PathIterator.SEG_CUBICTO ? 6 : type == java.awt.geom.PathIterator.SEG_QUADTO ? 4
                    : type == java.awt.geom.PathIterator.SEG_CLOSE ? 0 : 2;
            for (int i = 0; i < n; i++) {
                values.add(coords[i]);
            }
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
