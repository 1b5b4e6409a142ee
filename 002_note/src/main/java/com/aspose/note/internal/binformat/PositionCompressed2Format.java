/*
 * Encodes a position in two bytes as a count of 8-unit blocks, accepting multiples of 8 up to
 * 524280 (65535 × 8). CODE 2 selects it in the PositionFormat factory, whose code space is
 * separate from CbFormat's.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class PositionCompressed2Format extends PositionFormat
{
	public static final byte CODE = 2;

	private static final int LENGTH_BYTES = 2;
	private static final byte UNIT_BITS = 8;


	private static final int MAX_POSITION = 524280;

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
			   length <= MAX_POSITION;
	}


	@Override
	public byte[] toBytes()
	{
		// The quotient, at most 65535, is narrowed to short; for example, position 4096 is written
		// as 512.
		return BinaryUtil.getBytes((short) (getPosition() / Casts.toInt64(UNIT_BITS, Casts.BYTE)));
	}

	@Override
	public void setPositionChecked(long value)
	{
		if (!PositionCompressed2Format.isValid(value))
		{
			throw new InvalidOperationException("Position value for Compressed2 format is incorrect.");
		}
		super.setPositionChecked(value);
	}

	@Override
	public void readFrom(BinaryReader reader)
	{
		// Read as an unsigned 16-bit value and scaled by 8, so 512 returns to 4096;
		// setPositionChecked is bypassed.
		setPosition((Casts.toInt64(reader.readUInt16(), Casts.UINT16) * UNIT_BITS));
	}
}
