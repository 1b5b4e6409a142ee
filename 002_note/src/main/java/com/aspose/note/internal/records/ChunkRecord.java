/*
 * Carries an Encoder beside the values its base class takes, and passes the result of create() on
 * the given ObjectId to the base constructor instead of the argument itself.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.layout.Encoder;

/**
 Object that contains encoded image chunk.
*/
public final class ChunkRecord extends ObjectNode
{
	/**
	 * Set once by the constructor and read only through getData.
	 */
	private Encoder data;
	
	public ChunkRecord(RecordHeader header, ObjectId objectId, ObjectHeader objectHeader, long position, StringInStorageBuffer url, StringInStorageBuffer filename, Encoder data)
	{
		super(header, objectId.create(), objectHeader, position, url, filename);
		
		this.setData(data);
	}
	
	/**
	 * Gets information about image chunk.
	*/
	public Encoder getData()
	{
		return this.data;
	}
	
	/**
	 * Sets information about image chunk.
	*/
	private void setData(Encoder value)
	{
		this.data = value;
	}
}
