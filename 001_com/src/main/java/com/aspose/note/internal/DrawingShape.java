/*
 * Holds one drawing shape's values as a node of type 10 keyed by an ObjectHandle. ShapeReader
 * fills it from stored properties and DrawingShapeWriter turns it back into them. The matrix and
 * the geometry go through copy() on both set and get; the other fields are held as given.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;

public class DrawingShape extends TypedNode<ObjectHandle>
{
	/**
	 * Property 7216. A null passed to setMatrix throws NullPointerException because copy() is
	 * called on it, and setGeometry behaves the same way.
	 */
	private ByteArrayWrapper2 matrix = new ByteArrayWrapper2();
	private String name;
	/**
	 * offsetX and offsetY map to properties 7554 and 13451, and depth maps to 7679, all as 32-bit
	 * ints.
	 */
	private int offsetX;
	private int offsetY;
	private int depth;
	private boolean visible;
	/**
	 * Despite its name, it is stored as time property 7269.
	 */
	private DateTime geometry = new DateTime();
	private boolean locked;
	private boolean selected;

	public DrawingShape(ObjectHandle nodeKey)
	{
		super(10, nodeKey);
	}

	private ObjectHandle parent;

	public ObjectHandle getParent()
	{
		return this.parent;
	}

	public void setParent(ObjectHandle value)
	{
		this.parent = value;
	}

	public ByteArrayWrapper2 getMatrix()
	{
		return this.matrix.copy();
	}

	public void setMatrix(ByteArrayWrapper2 value)
	{
		this.matrix = value.copy();
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public int getOffsetX()
	{
		return this.offsetX;
	}

	public void setOffsetX(int value)
	{
		this.offsetX = value;
	}

	public int getOffsetY()
	{
		return this.offsetY;
	}

	public void setOffsetY(int value)
	{
		this.offsetY = value;
	}

	public int getDepth()
	{
		return this.depth;
	}

	public void setDepth(int value)
	{
		this.depth = value;
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public void setVisible(boolean value)
	{
		this.visible = value;
	}

	public DateTime getGeometry()
	{
		return this.geometry.copy();
	}

	public void setGeometry(DateTime value)
	{
		this.geometry = value.copy();
	}

	public boolean isLocked()
	{
		return this.locked;
	}

	public void setLocked(boolean value)
	{
		this.locked = value;
	}

	public boolean isSelected()
	{
		return this.selected;
	}

	public void setSelected(boolean value)
	{
		this.selected = value;
	}
}
