/*
 * Base for records whose data is a single 8-byte point, read and written at the start offset, so
 * the size is always 8.
 */
package com.aspose.note.internal.drawing;

import java.awt.Point;
import java.io.IOException;

abstract class PointValueRecord extends BaseRecord
{
	Point point;
	
	@Override 
	public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException 
	{
		point = RecordIo.readPoint(data, start);
	}

	@Override 
	public int getSize() { return 8; }

	@Override 
	public int write(byte[] data, int start)
	{
		RecordIo.writePoint(data, start, point);
		return start + 8;
	}
}
