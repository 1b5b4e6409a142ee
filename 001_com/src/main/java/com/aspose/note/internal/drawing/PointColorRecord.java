/*
 * Reads and writes a record of a point followed by a 4-byte color, 12 bytes in all.
 */
package com.aspose.note.internal.drawing;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

final class PointColorRecord extends BaseRecord
{
	Point origin;
	Color color;
	
	@Override 
	public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException 
	{
		origin = RecordIo.readPoint(data, start);
		// The point takes 8 bytes, so the color starts at offset 8.
		start += 8;

		color = RecordIo.readColor(data, start);
	}

	@Override 
	public int getType() { return 0x000F; }
	@Override 
	public int getSize() { return 12; }

	@Override 
	public int write(byte[] data, int start)
	{
		RecordIo.writePoint(data, start, origin);
		start += 8;

		RecordIo.writeColor(data, start, color);
		start += 4;

		return start;
	}
}
