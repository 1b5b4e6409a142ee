/*
 * Holds a layout node's size, scale, skew, layer value, outline list and transform buffer. The
 * transform is copied both when it is set and when it is read, so a caller never shares the stored
 * buffer. The constructor sets the layer to ShapeType.PARAGRAPH (2) through setType.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;

/**
 * Node for layout settings, created with node kind 32 (ink paragraph); the outline list is created once and is
 * never replaced.
 */
public class LayoutProperties extends IdentifiedNode<ObjectId>
{
	private final ShapeList outline;
	/**
	 * This starts as an empty Buffer, so getTransform works before any setTransform call.
	 */
	private Buffer transform = new Buffer();
	private float width;
	private float height;
	private float scaleX;
	private float scaleY;
	private float skewX;
	private float skewY;
	private int layer;

	public LayoutProperties(ObjectId id)
	{
		super(32, id);

		outline = new ShapeList();
		// setType writes the layer field that getLayer returns.
		setType(ShapeType.PARAGRAPH);
	}

	public final LayoutSize getSize()
	{
		// A new LayoutSize is built on each call; for example, width 10 and height 4 give a 10 by
		// 4 size.
		return new LayoutSize(getWidth(), getHeight());
	}

	public final Buffer getTransform()
	{
		return transform.copy();
	}

	public final void setTransform(Buffer value)
	{
		// Storing a copy means that later changes to the caller's buffer do not reach this node.
		transform = value.copy();
	}

	public final float getWidth()
	{
		return width;
	}

	public final void setWidth(float value)
	{
		width = value;
	}

	public final float getHeight()
	{
		return height;
	}

	public final void setHeight(float value)
	{
		height = value;
	}

	public final float getScaleX()
	{
		return scaleX;
	}

	public final void setScaleX(float value)
	{
		scaleX = value;
	}

	public final float getScaleY()
	{
		return scaleY;
	}

	public final void setScaleY(float value)
	{
		scaleY = value;
	}

	public final float getSkewX()
	{
		return skewX;
	}

	public final void setSkewX(float value)
	{
		skewX = value;
	}

	public final float getSkewY()
	{
		return skewY;
	}

	public final void setSkewY(float value)
	{
		skewY = value;
	}

	public final int getLayer()
	{
		return layer;
	}

	public final void setType(int value)
	{
		layer = value;
	}

	public final ShapeList getOutline()
	{
		// Returns the live list rather than a copy, so items that callers add are kept by the
		// node.
		return outline;
	}
}
