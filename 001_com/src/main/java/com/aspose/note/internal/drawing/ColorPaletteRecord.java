/*
 * Reads, writes and remaps a palette record made of a start index, a flags value, a count and that
 * many 4-byte colors.
 */
package com.aspose.note.internal.drawing;

import java.awt.Color;
import java.io.IOException;

final class ColorPaletteRecord extends BaseRecord
{
	int startIndex;
	int flags;

	Color[] colors;
	
	@Override 
	public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException 
	{
		startIndex = RecordIo.readInt(data, start);
		start += 4;
		flags = RecordIo.readInt(data, start);
		start += 4;

		int n = RecordIo.readInt(data, start);
		start += 4;

		// Rejects a negative count or one needing more 4-byte entries than the bytes left after
		// start. For example, 10 bytes left allows at most 2 colors.
		if (n < 0 || n > (data.length - start) / 4)
			throw new MetafileException("Error reading palette record.");

		colors = new Color[n];

        for (int i = 0; i < n; i++)
        {
            colors[i] = RecordIo.readColor(data, start);
            start += 4;
        }
	}

	@Override 
	public int getType() { return 0x0032; }
	@Override 
	public int getSize() { return 3 * 4 + (colors != null ? colors.length : 0) * 4; }

	@Override 
	public void remap(int[] mapping)
	{
		// Only the start index is remapped; the flags and colors stay as read.
		startIndex = remapIndex(mapping, startIndex);
	}

	@Override 
	public int write(byte[] data, int start)
	{
		RecordIo.writeInt(data, start, startIndex);
		start += 4;
		RecordIo.writeInt(data, start, flags);
		start += 4;

		RecordIo.writeInt(data, start, colors.length);
		start += 4;

        for (int i = 0; i < colors.length; i++)
        {
            RecordIo.writeColor(data, start, colors[i]);
            start += 4;
        }

		return start;
	}
}
