package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

/**
 * Version proxy node (kind 19): a past version of a page, with its times, its author and the
 * revisions it refers to.
 */
public class DatedEntry extends IdentifiedNode<ObjectId>
{
	/**
	 * Final with no setter, so readers fill this list in place.
	 */
	private final List<ObjectId> references = new List<ObjectId>();
	/**
	 * Both times start as new Buffer instances, so they are never null before being set.
	 */
	private Buffer date = new Buffer();
	private Buffer timestamp = new Buffer();
	/**
	 * The author stays null until set.
	 */
	private StringValue stringValue;

	public DatedEntry(ObjectId nodeId)
	{
		super(19, nodeId);
	}

	public List<ObjectId> getReferences()
	{
		return references;
	}

	public Buffer getDate()
	{
		return date;
	}

	public void setDate(Buffer value)
	{
		date = value;
	}

	public Buffer getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(Buffer value)
	{
		timestamp = value;
	}

	/**
	 * The author.
	 */
	public StringValue getStringValue()
	{
		return stringValue;
	}

	public void setStringValue(StringValue value)
	{
		stringValue = value;
	}
}
