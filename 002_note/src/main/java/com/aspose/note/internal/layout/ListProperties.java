/*
 * Holds list properties under node kind 1: a BlockNode of child nodes returned by getItems, a
 * Buffer copied in and out by getTransform and setTransform, a level byte and two flags. The field
 * named transform holds the BlockNode and the field named items holds the Buffer.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;

public class ListProperties extends IdentifiedNode<ObjectId>
{
	/**
	 * This is final and returned live, so a reader appends children to it directly.
	 */
	private final BlockNode transform = new BlockNode();
	private Buffer items = new Buffer();
	private byte level;
	private boolean numbered;
	private boolean restart;

	public ListProperties(ObjectId id)
	{
		super(1, id);
	}

	public Buffer getTransform()
	{
		return items.copy();
	}

	public void setTransform(Buffer value)
	{
		items = value.copy();
	}

	public BlockNode getItems()
	{
		return transform;
	}

	public byte getLevel()
	{
		return level;
	}

	public void setLevel(byte value)
	{
		level = value;
	}

	public boolean isNumbered()
	{
		return numbered;
	}

	public void setNumbered(boolean value)
	{
		numbered = value;
	}

	public boolean isRestart()
	{
		return restart;
	}

	public void setRestart(boolean value)
	{
		restart = value;
	}

}
