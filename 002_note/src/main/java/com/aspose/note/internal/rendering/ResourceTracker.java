package com.aspose.note.internal.rendering;

import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.geometry3.PathShape;

/**
 * Builds the path of the visited ObjectRef: each segment is a figure of poly lines (shapes) and
 * Bezier curves (forms), closed when the segment is. The transforms of the items are not applied;
 * the renderer draws the path with its own transform set.
 */
public class ResourceTracker extends NodeVisitor {
    private PathShape current;

    /**
     * Starts a new path with the ObjectRef's fill mode (0 even-odd, 1 non-zero).
     */
    @Override
    public void visitSpanStart(ObjectRef span) {
        // Each ObjectRef starts a fresh path, so only the last visited one is kept.
        current = new PathShape(span.getFillMode());
    }

    @Override
    public void visitSegmentStart(Segment segment) {
        path().startFigure();
    }

    @Override
    public void visitSegmentEnd(Segment segment) {
        if (segment.isClosed()) {
            path().closeFigure();
        }
    }

    @Override
    public void visitShape(Shape shape) {
        path().addLines(shape.getPoints());
    }

    @Override
    public void visitForm(Form form) {
        path().addBezier(form.getCurve().getStartPoint(), form.getCurve().getControlPoint1(),
                form.getCurve().getControlPoint2(), form.getCurve().getEndPoint());
    }

    /**
     * The path of the last visited ObjectRef (empty when none was visited).
     */
    public PathShape current() {
        return path();
    }

    @Override
    public void dispose() {
        // After dispose, current() returns a new empty path, not the old one.
        current = null;
    }

    private PathShape path() {
        // Items met before any ObjectRef go into a path with the default fill mode, so no visit
        // needs a null check.
        if (current == null) {
            current = new PathShape();
        }
        return current;
    }
}
