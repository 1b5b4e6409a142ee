/*
 * Holds a shape under node kind 33: size, scale, a transform buffer copied on get and set, an int
 * index set by setType, and an enumerable of InkGroups. The constructor sets each scale to 1.0,
 * the items to an empty list and the index to ShapeType.NONE (-1). A shape with no scale records
 * therefore keeps unit scale, and one with no stroke collection has no groups.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;

public class ShapeProperties extends IdentifiedNode<ObjectId>
{
	private Buffer transform = new Buffer();
	private float width;
	private float height;
	private float scaleX;
	private float scaleY;
	private int index;
	/**
	 * The reader replaces this whole value with a one-element enumerable; setItems is
	 * package-private.
	 */
	private IGenericEnumerable<InkGroup> items;

	public ShapeProperties(ObjectId id)
	{
		super(33, id);

		setScaleX(1.0F);
		setScaleY(1.0F);
		setItems(new List<InkGroup>());

		setType(ShapeType.NONE);
	}

	public final LayoutSize getSize()
	{
		// A new LayoutSize is built on each call from the current width and height.
		return new LayoutSize(getWidth(), getHeight());
	}

	public final Buffer getTransform()
	{
		return transform.copy();
	}

	public final void setTransform(Buffer value)
	{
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

	public final int getIndex()
	{
		return index;
	}

	public final void setType(int value)
	{
		// setType writes the index field that getIndex returns.
		index = value;
	}

	public final IGenericEnumerable<InkGroup> getItems()
	{
		return items;
	}

	final void setItems(IGenericEnumerable<InkGroup> value)
	{
		items = value;
	}
}
