/*
 * Encodes a length in two bytes as a count of 8-unit blocks, accepting multiples of 8 up to 524280
 * (65535 × 8). CODE 3 selects it in the CbFormat factory.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class Compressed2Format extends CbFormat
{
	public static final byte CODE = 3;

	private static final int LENGTH_BYTES = 2;
	private static final byte UNIT_BITS = 8;


	private static final int MAX_LENGTH = 524280;

	@Override
	public long getSize()
	{
		return LENGTH_BYTES;
	}

	@Override
	public byte getFormatCode()
	{
		return CODE;
	}


	public static boolean isValid(long length)
	{
		return (length % Casts.toInt64(UNIT_BITS, Casts.BYTE)) == 0 &&
			   length <= MAX_LENGTH;
	}


	@Override
	public byte[] toBytes()
	{
		// The quotient, at most 65535, is narrowed to short for BinaryUtil.getBytes; for example,
		// 2048 is written as 256.
		return BinaryUtil.getBytes((short) (getLength() / Casts.toInt64(UNIT_BITS, Casts.BYTE)));
	}

	@Override
	public void setLengthChecked(long value)
	{
		if (!Compressed2Format.isValid(value))
		{
			throw new InvalidOperationException("Length value for Compressed2 format is incorrect.");
		}
		super.setLengthChecked(value);
	}

	@Override
	public void readFrom(BinaryReader reader)
	{
		// Read back as an unsigned 16-bit value and scaled by 8, so 256 becomes 2048 again; no
		// validation runs here.
		setLength((Casts.toInt64(reader.readUInt16(), Casts.UINT16) * UNIT_BITS));
	}
}
