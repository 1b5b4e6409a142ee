package com.aspose.note.internal.binformat;

import com.aspose.note.internal.store.ObjectId;

/**
 * Key of a blob kept while a document is written: the id of the object the blob belongs to.
 */
public final class DataKey
{
	private final ObjectId id;

	public DataKey(ObjectId id)
	{
		this.id = id;
	}

	public ObjectId getId()
	{
		return id;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Keys compare by object id alone; the id must not be null, since equals and hashCode call
		// it.
		return obj instanceof DataKey && id.equals(((DataKey) obj).id);
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}
}
