/*
 * Forms the abstract base of the grouping layout's elements: it stores a position, a zoom factor
 * and one parent link, and leaves bounds, location and the descriptive queries to subclasses. It
 * implements IEnumerator by making hasNext and reset abstract, routing next to getCurrentPointer
 * and refusing remove. Many members only forward to others, and parent, owner and container all
 * read or write the same field. Position and location are kept apart: position is set through
 * setAnchor, while location lives in the subclass's bounds.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.system.collections.IEnumerator;

public abstract class LayoutElement implements IEnumerator
{
    private PointF position;
    private float zoom;
    private LayoutElement parent;

    public LayoutElement()
    {
        // The empty point is copied so the element never shares the constant; zoom stays 0 until
        // setZoom is called.
        this.position = PointF.EMPTY.copy();
        this.parent = null;
    }

    public void invalidate()
    {
        if (this.parent != null)
        {
            // Invalidation climbs the parent chain one level per call until it reaches an element
            // with no parent.
            this.parent.invalidate();
        }
    }

    public abstract PointF getLocation();

    public abstract void setLocation(final PointF p0);

    public PointF getPosition()
    {
        // A copy is returned so callers cannot move the element through it.
        return position.copy();
    }

    public void copyPositionTo(final PointF point)
    {
        // Writes into the caller's point instead of allocating a new one.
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

    public abstract PointF getCenter();

    public PointF getCenterPoint()
    {
        return new PointF(this.getBounds().getWidth() / 2.0f + this.getBounds().getX(), this.getBounds().getHeight() / 2.0f + this.getBounds().getY());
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

    public PointF computeOffset(final PointF point, final float n)
    {
        // In mode 1 the horizontal offset is measured from the right edge of the bounds.
        if (ConversionContext.getInstance().getOptions().getMode() == 1)
        {
            // The offset is the point minus the bounds origin; with bounds at x 10, y 20 and width
            // 40, the point (50, 30) gives (40, 10) normally and (0, 10) in mode 1, where the
            // right edge 50 is used instead.
            return new PointF(point.getX() - this.getBounds().getRight(), point.getY() - this.getTopLeft().getHeight());
        }
        return new PointF(point.getX() - this.getTopLeft().getWidth(), point.getY() - this.getTopLeft().getHeight());
    }

    public abstract void applyStyle(final Page p0);

    private LayoutSize getTopLeft()
    {
        // The LayoutSize carries x as its width and y as its height, which computeOffset reads
        // back.
        return new LayoutSize(this.getBounds().getX(), this.getBounds().getY());
    }

    public abstract boolean isCollapsed();

    public abstract PlanePointer getCurrentPointer();

    public abstract float getRotation();

    void onChanged()
    {
    }

    public LayoutElement getOwner()
    {
        return this.parent;
    }

    public void setOwner(final LayoutElement owner)
    {
        this.parent = owner;
    }

    // The names below are the ones the engine's callers and subclasses use for the members above.

    /**
     * Sets the anchor point that getPosition returns (a text item's baseline origin).
     */
    public void setAnchor(final PointF anchor)
    {
        this.position = anchor.copy();
    }

    public String getText()
    {
        return this.getName();
    }

    public PointF getOrigin()
    {
        return this.getLocation();
    }

    public void setOrigin(final PointF origin)
    {
        this.setLocation(origin);
    }

    public void copyOriginTo(final PointF origin)
    {
        // Unlike copyPositionTo, this writes the argument into the element's location rather than
        // reading a value into it.
        this.setLocation(origin);
    }

    public PointF getCentroid()
    {
        return this.getCenter();
    }

    public float getAverageSize()
    {
        return this.getScaleFactor();
    }

    public float getDensity()
    {
        return this.getOpacity();
    }

    public String getFontName()
    {
        return this.getLabel();
    }

    public float getCharacterSize()
    {
        return this.getRotation();
    }

    public float getHeight()
    {
        return this.getBounds().getHeight();
    }

    public RectF getRect()
    {
        return this.getBounds();
    }

    /**
     * Bounds of the element's own content; a cluster leaves out what is attached to it.
     */
    public RectF getContentBounds()
    {
        return this.getBounds();
    }

    public LayoutElement getContainer()
    {
        return this.parent;
    }

    /**
     * True when the element is held by the root group (or by none).
     */
    public boolean isTopLevel()
    {
        // An element directly under a root that has no parent counts as top level; one two levels
        // down does not.
        return this.parent == null || this.parent.getParent() == null;
    }

    /**
     * The far corner of the bounds (right, bottom).
     */
    public PointF getAlternatePosition()
    {
        return new PointF(this.getBounds().getRight(), this.getBounds().getBottom());
    }

    public PointF getSecondaryPosition()
    {
        return this.getCenter();
    }

    /**
     * Stacking order of the element on the page; 0 for elements that have none.
     */
    public float getZOrder()
    {
        return 0f;
    }

    @Override
	public void remove()
    {
        throw new UnsupportedOperationException();
    }

	@Override
	public Object next() {
		// next returns the current pointer, so it throws wherever getCurrentPointer does.
		return getCurrentPointer();
	}
}
