/*
 * Wraps a layout item in its own bounding rectangle, reporting location and size from that
 * rectangle while passing scaling, moves and styling on to the wrapped item. getBottom returns the
 * rectangle's Y and getTop returns Y plus height, so the top is the larger coordinate. copy()
 * duplicates both the wrapped item and the rectangle.
 */
package com.aspose.note;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.geometry2.CompositeNode;
import com.aspose.note.internal.geometry2.GroupNode;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.PathNode;

class BoundsDecorator implements ILayoutItem {

    private final ILayoutItem inner;
    /**
     * This default is always replaced by the constructor's argument.
     */
    private RectF bounds = new RectF();

    public BoundsDecorator(final ILayoutItem inner, final RectF bounds) {
        this.inner = inner;
        this.bounds = bounds;
    }

    @Override
    public float getTop() {
        return getLocation().getY() + getSize().getHeight();
    }

    @Override
    public PointF getLocation() {
        return bounds.getLocation();
    }

    @Override
    public LayoutSize getSize() {
        return bounds.getSize();
    }

    @Override
    public float getBottom() {
        return getLocation().getY();
    }

    // Scales the bounds and the wrapped item by the given factor.
    @Override
    public void setTop(final float value) {
        // Example: bounds at (10, 20) with size 30 by 40, scaled by 2, become (20, 40) with size
        // 60 by 80, and the same factor goes to the wrapped item.
        bounds = new RectF(
                new PointF(getLocation().getX() * value, getLocation().getY() * value),
                new LayoutSize(getSize().getWidth() * value, getSize().getHeight() * value)
        );
        inner.setTop(value);
    }

    // Moves the bounds and the wrapped item by the given offset.
    @Override
    public void setLocation(final PointF value) {
        bounds = new RectF(new PointF(getLocation().getX() + value.getX(), getLocation().getY() + value.getY()), getSize().copy());
        inner.setLocation(value.copy());
    }

    @Override
    public ILayoutItem copy() {
        return new BoundsDecorator(inner.copy(), bounds.copy());
    }

    @Override
    public void applyStyle(final CompositeNode root) {
        // Draws the bounds as a rectangle path, makes it the pen of a PathGroup that becomes the
        // new group's transform, lets the wrapped item add itself to that group, and only then
        // attaches the group to root.
        PathNode path = new PathNode();
        path.addRectangle(bounds.copy());
        GroupNode node1 = new GroupNode();
        PathGroup node2 = new PathGroup();
        node2.setPen(path);
        node1.setTransform(node2);
        inner.applyStyle(node1);
        root.addChild(node1);
    }
}
