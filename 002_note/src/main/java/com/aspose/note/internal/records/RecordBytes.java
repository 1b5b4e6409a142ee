package com.aspose.note.internal.records;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for laying out node bytes: concatenation and little-endian integers.
 */
final class RecordBytes
{
	private RecordBytes()
	{
	}

	static byte[] concat(byte[]... parts)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts)
		{
			// The parts are appended in argument order; a null part throws.
			out.writeBytes(part);
		}
		return out.toByteArray();
	}

	static byte[] uint32(long value)
	{
		// Low byte first: 0x01020304 becomes 04 03 02 01. Bits above 32 are dropped.
		return new byte[] {(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
	}
}
