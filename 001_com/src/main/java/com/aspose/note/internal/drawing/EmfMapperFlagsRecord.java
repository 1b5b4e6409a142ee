/*
 * Holds one 4-byte integer that is read and written unchanged at the start of the record data, so
 * the size is fixed at 4.
 */
package com.aspose.note.internal.drawing;

import java.io.IOException;

final class EmfMapperFlagsRecord extends BaseRecord
{
	int value;
	
	@Override 
	public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException 
	{
		value = RecordIo.readInt(data, start);
	}

	@Override 
	public int getType() { return 0x0010; }
	@Override 
	public int getSize() { return 4; }

	@Override 
	public int write(byte[] data, int start)
	{
		RecordIo.writeInt(data, start, value);
		return start + 4;
	}
}
