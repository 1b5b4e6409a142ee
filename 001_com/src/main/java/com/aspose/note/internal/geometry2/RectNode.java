/*
 * A composite node that carries a size in points, a level and a visibility flag, and wraps its
 * children's traversal in visitRect and leaveRect calls. Sizes passed in are written into the
 * node's own LayoutSize through copyTo, so the caller's object is never held by the node.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.foundation.UnitConverter;

public class RectNode extends CompositeNode {

    /**
     * Starts as this node's own copy of EMPTY, since the constructor and applySize write into this
     * instance.
     */
    private LayoutSize size = LayoutSize.EMPTY.copy();

    private int level = defaultLevel;

    private static final int defaultLevel = 0;

    private boolean visible = false;

    public RectNode(float width, float height) {
        this(new LayoutSize(width, height), defaultLevel);
    }

    public RectNode(LayoutSize size, int level) {
        size.copyTo(this.size);
        this.level = level;
    }

    public LayoutSize getSize() {
        return size;
    }

    public void applySize(LayoutSize value) {
        value.copyTo(this.size);
    }

    public float getWidth() {
        return size.getWidth();
    }

    public float getHeight() {
        return size.getHeight();
    }

    public int getRoundedWidth() {
        return UnitConverter.pointsToRoundedPixels(getWidth());
    }

    public int getRoundedHeight() {
        return UnitConverter.pointsToRoundedPixels(getHeight());
    }

    public int getLevel() {
        return level;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }


    @Override
    public void accept(NodeVisitor visitor) {
        // leaveRect also runs when a child throws TraversalException, so the visitor's visit and
        // leave calls stay paired before the exception goes on; other exceptions skip it.
        visitor.visitRect(this);
        try {
            super.accept(visitor);
        } catch (TraversalException ex) {
            visitor.leaveRect(this);
            throw ex;
        }
        visitor.leaveRect(this);
    }

}
