package com.aspose.note.internal.grouping;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.geometry.Point;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.system.collections.IEnumerator;

/**
 * Base of layout nodes. Each node is also an enumerator of PlanePointer values and keeps a single
 * parent link.
 */
public abstract class LayoutElement implements IEnumerator
{
    private Point position;
    /**
     * Starts at 0 until setZoom is called.
     */
    private float zoom;
    private LayoutElement parent;

    public LayoutElement()
    {
        this.position = Point.EMPTY.copy();
        this.parent = null;
    }

    /**
     * Walks up the parent chain to the root, and does nothing at this level itself. A cycle in the
     * parent links would recurse until the stack overflows.
     */
    public void invalidate()
    {
        if (this.parent != null)
        {
            this.parent.invalidate();
        }
    }

    public abstract Point getLocation();

    public abstract void setLocation(final Point p0);

    /**
     * Returns a copy, so callers cannot change the stored position.
     */
    public Point getPosition()
    {
        return position.copy();
    }

    public void copyPositionTo(final Point point)
    {
        point.copyFrom(this.position);
    }

    public float getZoom()
    {
        return this.zoom;
    }

    public void setZoom(final float zoom)
    {
        this.zoom = zoom;
    }

    public abstract RectF getBounds();

    public abstract String getName();

    public abstract void dump();

    public abstract float getMargin();

    public abstract Point getCenter();

    public Point getCenterPoint()
    {
        return new Point(this.getBounds().getWidth() / 2.0f + this.getBounds().getX(), this.getBounds().getHeight() / 2.0f + this.getBounds().getY());
    }

    public abstract float getScaleFactor();

    public abstract int getLevel();

    public abstract String getLabel();

    public abstract float getOpacity();

    public LayoutElement getParent()
    {
        return this.parent;
    }

    public void setParent(final LayoutElement parent)
    {
        this.parent = parent;
    }

    public abstract boolean isHidden();

    @Override
    public abstract boolean hasNext();

    @Override
    public abstract void reset();

    /**
     * Converts a point into coordinates relative to the bounds, e.g. with bounds at (5,8) the
     * point (12,20) becomes (7,12). Parameter n is not used.
     */
    public Point computeOffset(final Point point, final float n)
    {
        // In mode 1 the horizontal offset is measured from the right edge of the bounds.
        if (ConversionContext.getInstance().getOptions().getMode() == 1)
        {
            return new Point(point.getX() - this.getBounds().getRight(), point.getY() - this.getTopLeft().getHeight());
        }
        return new Point(point.getX() - this.getTopLeft().getWidth(), point.getY() - this.getTopLeft().getHeight());
    }

    public abstract void applyStyle(final Page p0);

    private LayoutSize getTopLeft()
    {
        return new LayoutSize(this.getBounds().getX(), this.getBounds().getY());
    }

    public abstract boolean isCollapsed();

    public abstract PlanePointer getCurrentPointer();

    public abstract float getRotation();

    void onChanged()
    {
    }

    /**
     * Same field as getParent and setParent, so owner and parent are always the same object.
     */
    public LayoutElement getOwner()
    {
        return this.parent;
    }

    public void setOwner(final LayoutElement owner)
    {
        this.parent = owner;
    }

    /**
     * Removing elements is not supported.
     */
    @Override
	public void remove()
    {
        throw new UnsupportedOperationException();
    }

	@Override
	public Object next() {
		return getCurrentPointer();
	}
}
