/*
 * Holds an owner id and three ordered lists of object ids under node kind 12. The getters return
 * the live lists, so a reader fills them by adding to what they return. setPageId only sets the
 * owner.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class GroupContainer extends IdentifiedNode<ObjectId>
{
	/**
	 * The lists are final and never replaced, so a list obtained from a getter stays the one the
	 * node uses.
	 */
	private final List<ObjectId> leading = new List<ObjectId>();
	private final List<ObjectId> middle = new List<ObjectId>();
	private final List<ObjectId> trailing = new List<ObjectId>();
	private ObjectId owner;

	public GroupContainer(ObjectId id)
	{
		super(12, id);
	}

	public ObjectId getOwner()
	{
		return owner;
	}

	public void setOwner(ObjectId value)
	{
		owner = value;
	}

	public IGenericList<ObjectId> getLeading()
	{
		return leading;
	}

	public IGenericList<ObjectId> getMiddle()
	{
		return middle;
	}

	public IGenericList<ObjectId> getTrailing()
	{
		return trailing;
	}


	/** The page the manifest belongs to. */
	public void setPageId(ObjectId value)
	{
		setOwner(value);
	}
}
