/*
 * Ink node placed directly on a page with free horizontal and vertical offsets. A visitor receives
 * a start call and then an end call, with no children visited between them. Its relative position
 * is taken from the page-child positioning helper, not computed here.
 */
package com.aspose.note;

import com.aspose.note.internal.imageproc.PointF;

/**
 * Represents an InkDrawing element.
 */
public final class InkDrawing extends InkNode implements IPageChildNode {
    /**
     * Both offsets are 0 until they are set.
     */
    private float horizontalOffset;
    private float verticalOffset;

    InkDrawing() {
        super(NodeType.InkDrawing);
    }

    @Override
    public final float getHorizontalOffset() {
        return horizontalOffset;
    }

    @Override
    public final void setHorizontalOffset(float value) {
        horizontalOffset = value;
    }

    @Override
    public final float getVerticalOffset() {
        return verticalOffset;
    }

    @Override
    public final void setVerticalOffset(float value) {
        verticalOffset = value;
    }

    /**
     * Accept the visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        // The end call follows the start call directly because an ink drawing has no child nodes
        // to visit.
        visitor.visitInkDrawingStart(this);
        visitor.visitInkDrawingEnd(this);
    }

    @Override
    PointF calculateRelativePosition() {
        return NodePositions.getPageChildPosition(this);
    }
}
