package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.RectF;

/**
 * Measures the extent of a node tree: the union of the bounds of all its nodes, mapped by their
 * groups' matrices (as TransformVisitor gathers it).
 */
public class BoundsMeasurer {
    private RectF bounds = RectF.EMPTY.copy();

    public void measure(GeometryNode node) {
        // Each call replaces any earlier result rather than joining it.
        bounds = new TransformVisitor().computeTransform(node).copy();
    }

    /** Whether the last measured tree covers any area. */
    public boolean hasBounds() {
        // An extent with zero width but nonzero height, such as a vertical line, still counts.
        return bounds.getWidth() != 0 || bounds.getHeight() != 0;
    }

    public float getWidth() {
        return bounds.getWidth();
    }

    public float getHeight() {
        return bounds.getHeight();
    }
}
