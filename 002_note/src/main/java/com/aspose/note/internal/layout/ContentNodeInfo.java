package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * One object of a revision as the readers see it: its id, its property list, its format (jcid),
 * the object space it belongs to, and the object, object space and context ids its properties
 * refer to, in stored order.
 */
public class ContentNodeInfo
{
	private final ObjectId primaryHandle;
	private final PropertyList owner;
	private final long position;
	private final ObjectId secondaryHandle;
	private final IGenericList<ObjectId> childHandles;
	private final IGenericList<ObjectId> branchHandles;
	private final IGenericList<ObjectId> trailingHandles;

	public ContentNodeInfo(ObjectId primaryHandle, PropertyList owner, long position,
		ObjectId secondaryHandle, IGenericList<ObjectId> childHandles,
		IGenericList<ObjectId> branchHandles, IGenericList<ObjectId> trailingHandles)
	{
		// Unlike the lists, the ids and the property list are stored as given and may be null.
		this.primaryHandle = primaryHandle;
		this.owner = owner;
		this.position = position;
		this.secondaryHandle = secondaryHandle;
		// A writer may pass no list where an object has no references of a kind.
		this.childHandles = childHandles != null ? childHandles : new List<ObjectId>();
		this.branchHandles = branchHandles != null ? branchHandles : new List<ObjectId>();
		this.trailingHandles = trailingHandles != null ? trailingHandles : new List<ObjectId>();
	}

	public ObjectId getPrimaryHandle()
	{
		return primaryHandle;
	}

	public PropertyList getOwner()
	{
		return owner;
	}

	/**
	 * The object's format id (jcid), e.g. 0x6000E for rich text.
	 */
	public long getPosition()
	{
		return position;
	}

	public ObjectId getSecondaryHandle()
	{
		return secondaryHandle;
	}

	/**
	 * The object ids the properties refer to.
	 */
	public IGenericList<ObjectId> getChildHandles()
	{
		// Never null. The list passed in is kept rather than copied, so changes made through it
		// show here.
		return childHandles;
	}

	/**
	 * The object space ids the properties refer to.
	 */
	public IGenericList<ObjectId> getBranchHandles()
	{
		return branchHandles;
	}

	/**
	 * The context ids the properties refer to.
	 */
	public IGenericList<ObjectId> getTrailingHandles()
	{
		return trailingHandles;
	}
}
