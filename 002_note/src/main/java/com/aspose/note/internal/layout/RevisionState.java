package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;

/**
 * The state of one note tag on a node: its definition (null for an Outlook task), the action
 * status, the creation, completion and due times, and for tasks the type, icon and flags.
 */
public class RevisionState
{
	/**
	 * The three time buffers and the status start as fresh objects, so their getters return null
	 * only after a setter is passed null.
	 */
	private Buffer data = new Buffer();
	private Buffer extraData = new Buffer();
	private Buffer snapshot = new Buffer();
	private ActionItemStatus owner = new ActionItemStatus();
	/**
	 * This starts null, which is the task case, until a definition is set.
	 */
	private NoteTagDefinition properties;
	/**
	 * Type and icon start at 0.
	 */
	private int count;
	private int offset;
	private NoteTagStatus tag;

	/**
	 * The creation time.
	 */
	public Buffer getData()
	{
		return data;
	}

	public void setData(Buffer value)
	{
		data = value;
	}

	/**
	 * The completion time.
	 */
	public Buffer getExtraData()
	{
		return extraData;
	}

	public void setExtraData(Buffer value)
	{
		extraData = value;
	}

	/**
	 * The due date of a task.
	 */
	public Buffer getSnapshot()
	{
		return snapshot;
	}

	public void setSnapshot(Buffer value)
	{
		snapshot = value;
	}

	public ActionItemStatus getOwner()
	{
		return owner;
	}

	public void setOwner(ActionItemStatus value)
	{
		owner = value;
	}

	/**
	 * The tag definition, null for a task.
	 */
	public NoteTagDefinition getProperties()
	{
		return properties;
	}

	public void setProperties(NoteTagDefinition value)
	{
		properties = value;
	}

	/**
	 * The action item type of a task.
	 */
	public int getCount()
	{
		return count;
	}

	public void setCount(int value)
	{
		count = value;
	}

	/**
	 * The icon of a task.
	 */
	public int getOffset()
	{
		return offset;
	}

	public void setOffset(int value)
	{
		offset = value;
	}

	public NoteTagStatus getTag()
	{
		return tag;
	}

	public void setTag(NoteTagStatus value)
	{
		tag = value;
	}
}
