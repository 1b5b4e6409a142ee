package com.aspose.note.internal.storage;

import com.aspose.note.internal.store.ObjectId;

/**
 * A stored data blob of a document package: its id and its bytes.
 */
public class StorageValue
{
	private final ObjectId id;
	private final byte[] data;

	public StorageValue(ObjectId id, byte[] data)
	{
		this.id = id;
		// The array is stored and returned as it is, so changes made through getData change this
		// value.
		this.data = data;
	}

	public ObjectId getId()
	{
		return id;
	}

	public byte[] getData()
	{
		return data;
	}
}
