/*
 * Holds a line end under node kind 38: a transform buffer that is copied on get and set, an int
 * style that setType writes, and an InkGroup target.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;

public class LineEndProperties extends IdentifiedNode<ObjectId>
{
	private Buffer transform = new Buffer();
	private int style;
	/**
	 * This stays null unless the reader resolves a stroke collection for it.
	 */
	private InkGroup target;

	public LineEndProperties(ObjectId id)
	{
		super(38, id);
	}

	public final Buffer getTransform()
	{
		return transform.copy();
	}

	public final void setTransform(Buffer value)
	{
		transform = value.copy();
	}

	public final int getStyle()
	{
		return style;
	}

	public final void setType(int value)
	{
		style = value;
	}

	public final InkGroup getTarget()
	{
		return target;
	}

	public final void setTarget(InkGroup value)
	{
		target = value;
	}
}
