package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.ExtendedId;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.layout.ImageInfo;

/**
 Object that contains encoded image chunk.
*/
public final class ChunkRecord extends ObjectNode
{
	private ImageInfo data;
	
	public ChunkRecord(RecordHeader header, ExtendedId objectId, ObjectHeader objectHeader, long position, StringInStorageBuffer url, StringInStorageBuffer filename, ImageInfo data)
	{
		// The id is copied before it goes to the base class, so later changes to the argument do
		// not reach this record.
		super(header, objectId.create(), objectHeader, position, url, filename);
		
		this.setData(data);
	}
	
	/**
	 * Gets information about image chunk.
	*/
	public ImageInfo getData()
	{
		return this.data;
	}
	
	/**
	 * Sets information about image chunk.
	*/
	private void setData(ImageInfo value)
	{
		this.data = value;
	}
}
