package com.aspose.note.internal.slicing;

import com.aspose.note.internal.imageproc.PointF;

/**
 * One side of a slice: the segment from start to end.
 */
public class Edge
{
    private final PointF start;
    private final PointF end;

    public Edge(PointF start, PointF end)
    {
        // The edge keeps its own copies, not the caller's points.
        this.start = start.copy();
        this.end = end.copy();
    }
}
