package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;

/**
 * Node (kind 31) that carries the identifier of the file's notebook entity.
 */
public class GuidNode extends IdentifiedNode<ObjectId>
{
	/**
	 * Starts as a new Guid, so getGuid does not return null before 7216 is read.
	 */
	private Guid guid = new Guid();

	public GuidNode(ObjectId nodeId)
	{
		super(31, nodeId);
	}

	public Guid getGuid()
	{
		return guid;
	}

	public void setGuid(Guid value)
	{
		guid = value;
	}
}
