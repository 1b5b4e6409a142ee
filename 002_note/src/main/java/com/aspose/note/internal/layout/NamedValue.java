package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;

/**
 * A Loop component attached to an image (kind 40): its link and last modification time.
 */
public class NamedValue extends IdentifiedNode<ObjectId>
{
	private String value;
	/**
	 * Starts as an empty Buffer rather than null, so the time can be read before any setter runs.
	 */
	private Buffer lastModifiedTime = new Buffer();

	public NamedValue(ObjectId nodeId)
	{
		// 40 is the node kind of a NamedValue.
		super(40, nodeId);
	}

	public int getNodeType()
	{
		return getType();
	}

	/**
	 * The link of the component.
	 */
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public Buffer getLastModifiedTime()
	{
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Buffer value)
	{
		lastModifiedTime = value;
	}
}
