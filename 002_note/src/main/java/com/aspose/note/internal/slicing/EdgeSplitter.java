package com.aspose.note.internal.slicing;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.PointF;

/**
 * Splits a box into its four sides, clockwise from the top: top, right, bottom, left.
 */
public class EdgeSplitter
{
    private final RectF box;

    public EdgeSplitter(RectF box)
    {
        // The box is copied, so changing the caller's box afterwards does not change the edges.
        this.box = box.copy();
    }

    public Edge[] split()
    {
        PointF topLeft = new PointF(box.getLeft(), box.getTop());
        PointF topRight = new PointF(box.getRight(), box.getTop());
        PointF bottomRight = new PointF(box.getRight(), box.getBottom());
        PointF bottomLeft = new PointF(box.getLeft(), box.getBottom());
        // Each corner is passed to two edges, but Edge copies its points, so the edges do not
        // share them.
        return new Edge[] { new Edge(topLeft, topRight), new Edge(topRight, bottomRight), new Edge(bottomRight, bottomLeft),
                new Edge(bottomLeft, topLeft) };
    }
}
