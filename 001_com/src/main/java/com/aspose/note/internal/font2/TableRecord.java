/*
 * Reads and writes one 16-byte font table directory entry: a four-character tag followed by
 * checksum, offset and length as 32-bit integers. computeChecksum sums a byte range as big-endian
 * 32-bit words and pads a short tail with zeros.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BinaryWriter;

public class TableRecord
{
	public String tag;
	public int checksum;
	public int offset;
	public int length;

	public static final int RECORD_SIZE = 16;

	public TableRecord(BinaryReader reader)
	{
		tag = StringHelper.fromChars(reader.readByteChars(4));
		checksum = reader.readInt32();
		offset = reader.readInt32();
		length = reader.readInt32();
	}

	public void write(BinaryWriter writer)
	{
		// Each tag character is written as its low byte, so the entry takes RECORD_SIZE bytes only
		// when the tag has exactly four characters.
		for (int i = 0; i < tag.length(); i++)
		{
			writer.writeByte((byte)tag.charAt(i));
		}
		writer.writeInt32(checksum);
		writer.writeInt32(offset);
		writer.writeInt32(length);
	}

	public static int computeChecksum(byte[] buffer, int start, int length)
	{
		int sum = 0;
		int pos = start;

		// Full words are summed first, so bytes 00 00 01 02 add 258; the int sum wraps on
		// overflow, which keeps it modulo 2^32.
		int wordCount = length / 4;
		for (int i = 0; i < wordCount; i++)
		{
			int x1 = buffer[pos++] & 0xFF;
			int x2 = buffer[pos++] & 0xFF;
			int x3 = buffer[pos++] & 0xFF;
			int x4 = buffer[pos++] & 0xFF;
			sum += x4 | (x3 << 8) | (x2 << 16) | (x1 << 24);
		}

		int r1;
		// At most three bytes remain here; with length 6, bytes 5 and 6 fill the top two byte
		// positions and r3 stays 0.
		if (pos < start + length)
		{
			r1 = buffer[pos++] & 0xFF;
		}
		else
		{
			r1 = 0;
		}

		int r2;
		if (pos < start + length)
		{
			r2 = buffer[pos++] & 0xFF;
		}
		else
		{
			r2 = 0;
		}

		int r3;
		if (pos < start + length)
		{
			r3 = buffer[pos++] & 0xFF;
		}
		else
		{
			r3 = 0;
		}

		// trailing bytes are padded with zeros to a full big-endian word
		sum += (r3 << 8) | (r2 << 16) | (r1 << 24);
		return sum;
	}
}
