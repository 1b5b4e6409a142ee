package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.PointF;

/**
 * One figure of a path: a sequence of connected segments (poly lines and Bezier curves), open or
 * closed.
 */
public class Segment extends ContainerNode {
    private boolean closed;
    private boolean border;

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitSegmentStart(this);
        super.accept(visitor);
        visitor.visitSegmentEnd(this);
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    public void add(Item segment) {
        addChild(segment);
    }

    public void addSegment(Item segment) {
        addChild(segment);
    }

    /**
     * Makes the figure the closed rectangle of the bounds.
     */
    public void setBounds(RectF bounds) {
        // The figure is cleared first, so it ends up as exactly one four-point shape, closed.
        clearChildren();
        addRectangle(bounds);
    }

    /**
     * Marks the figure as a border drawn along the edge of a box.
     */
    public void setBorder(boolean value) {
        border = value;
    }

    /**
     * Takes the segments of the geometry, which is left empty.
     */
    public void setGeometry(Segment geometry) {
        clearChildren();
        while (geometry.getChildCount() > 0) {
            // Child 0 is always taken because each removal shifts the rest down; the order is kept
            // and the geometry ends up empty.
            Item child = geometry.getChild(0);
            geometry.removeChild(child);
            addChild(child);
        }
        // The closed flag is read from the geometry after its children have been moved.
        closed = geometry.closed;
    }

    public int getSegmentCount() {
        return getChildCount();
    }

    /**
     * Adds a straight line from one point to another.
     */
    public void addLine(PointF start, PointF end) {
        // A line is a two-point Shape.
        addChild(new Shape(new float[] {start.getX(), start.getY(), end.getX(), end.getY()}));
    }

    /**
     * Adds the four corners of the rectangle and closes the figure.
     */
    public void addRectangle(RectF rect) {
        // The corners run left-top, right-top, right-bottom, left-bottom; closing the figure joins
        // the last corner to the first, so no fifth point is needed.
        addChild(new Shape(new float[] {
                rect.getLeft(), rect.getTop(),
                rect.getRight(), rect.getTop(),
                rect.getRight(), rect.getBottom(),
                rect.getLeft(), rect.getBottom()}));
        // This closes the whole figure, including any segments added before.
        closed = true;
    }

    /**
     * The bounds of all points of the figure, or null when it has none.
     */
    public RectF getBounds() {
        // The extremes start inverted; the flag stops an empty figure from returning that inverted
        // box.
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        boolean any = false;
        for (int i = 0; i < getChildCount(); i++) {
            PointF[] points = null;
            if (getChild(i) instanceof Shape) {
                points = ((Shape) getChild(i)).getPoints();
            } else if (getChild(i) instanceof Form) {
                BezierSegment curve = ((Form) getChild(i)).getCurve();
                // Curves contribute their control points, so the box can be larger than the drawn
                // curve.
                points = new PointF[] {curve.getStartPoint(), curve.getControlPoint1(), curve.getControlPoint2(), curve.getEndPoint()};
            }
            if (points == null) {
                // Children other than Shape and Form are skipped.
                continue;
            }
            for (PointF point : points) {
                any = true;
                left = Math.min(left, point.getX());
                top = Math.min(top, point.getY());
                right = Math.max(right, point.getX());
                bottom = Math.max(bottom, point.getY());
            }
        }
        return any ? RectF.fromLTRB(left, top, right, bottom) : null;
    }

    public Segment copy() {
        // The copy keeps the id, the closed flag and copies of the Shape and Form children; other
        // children are left out.
        Segment copy = new Segment();
        copy.setId(getId());
        copy.closed = closed;
        for (int i = 0; i < getChildCount(); i++) {
            Item child = getChild(i);
            if (child instanceof Shape) {
                copy.addChild(((Shape) child).copy());
            } else if (child instanceof Form) {
                copy.addChild(((Form) child).copy());
            }
        }
        return copy;
    }
}
