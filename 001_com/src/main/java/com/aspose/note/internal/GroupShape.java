/*
 * Holds a group of drawing shapes as a node of type 13: a transform blob, bounds, the keys of its
 * children and the child shapes themselves. GroupReader fills it and GroupWriter writes it back.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class GroupShape extends TypedNode<ObjectHandle>
{
	private final List<ObjectHandle> childKeys = new List();
	private final List<DrawingShape> childShapes = new List();
	private ByteArrayWrapper2 transform = new ByteArrayWrapper2();
	private DateTime bounds = new DateTime();

	public GroupShape(ObjectHandle nodeKey)
	{
		super(13, nodeKey);
	}

	public ByteArrayWrapper2 getTransform()
	{
		return this.transform.copy();
	}

	public void setTransform(ByteArrayWrapper2 value)
	{
		this.transform = value.copy();
	}

	/**
	 * Returns the live list with no setter; GroupReader appends to it directly, and getChildShapes
	 * works the same way.
	 */
	public IGenericList<ObjectHandle> getChildKeys()
	{
		return this.childKeys;
	}

	public DateTime getBounds()
	{
		return this.bounds.copy();
	}

	public void setBounds(DateTime value)
	{
		this.bounds = value.copy();
	}

	public IGenericList<DrawingShape> getChildShapes()
	{
		return this.childShapes;
	}
}
