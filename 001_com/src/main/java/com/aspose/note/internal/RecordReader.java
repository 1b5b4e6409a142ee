/*
 * Reads one property-set record with a reused PropertyListReader, calling readUnsignedBits with
 * the item end first. When the set holds no properties, an extra alignment value is consumed
 * afterwards.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

class RecordReader
{
	private final PropertyListReader recordParser;

	public RecordReader()
	{
		this.recordParser = new PropertyListReader();
	}

	public ObjectSpaceObjectPropSet readRecord(FileStreamReader reader, long itemEnd)
	{
		reader.readUnsignedBits(itemEnd, 0);
		ObjectSpaceObjectPropSet record = this.recordParser.readPropertyList(reader);
		if (Casts.castToInt64(Integer.valueOf(record.getBody().getCount()), Casts.UINT16) == 0)
		{
			alignStream(reader);
		}
		return record;
	}

	private void alignStream(FileStreamReader reader)
	{
		final int wortBitsLength = 2;
		// A zero 16-bit value ends the alignment step; any other value causes two more bits to be
		// read.
		if (reader.readInt16() != 0)
		{
			reader.readSignedBits(wortBitsLength, wortBitsLength - 1);
		}
	}

}
