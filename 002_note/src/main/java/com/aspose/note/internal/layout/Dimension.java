/*
 * A node of kind 16 holding a parent id, a name node and a Buffer value that starts as a 64-bit
 * zero. The Buffer is copied on both set and get, so callers can't change the stored value through
 * a reference. setPageId and getTimestamp are aliases: the first writes the parent, and the second
 * reads the same Buffer as getLength.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;

public class Dimension extends IdentifiedNode<ObjectId>
{
	public Dimension(ObjectId nodeId)
	{
		super(16, nodeId);
		this.setLength(Buffer.fromInt64(0L).copy());
	}
	
	public static Dimension createDefault()
	{
		return new Dimension(ObjectId.EMPTY);
	}
	
	private ObjectId parent;
	
	public ObjectId getParent() {
		return parent;
	}

	public void setParent(ObjectId parent) {
		this.parent = parent;
	}
	
	private Buffer length = new Buffer();
	
	public Buffer getLength() {
		return length.copy();
	}

	public void setLength(Buffer value) {
		length = value.copy();
	}
	
	private StringValue name;
	
	public StringValue getName()
	{
		return this.name;
	}
	
	public void setName(StringValue value)
	{
		this.name = value;
	}

	/** The page the revision metadata belongs to. */
	public void setPageId(ObjectId value)
	{
		setParent(value);
	}

	/** The time of the revision. */
	public Buffer getTimestamp()
	{
		return getLength();
	}
}
