/*
 * Encodes a position in four bytes as a count of 8-unit blocks, accepting multiples of 8 up to 8 ×
 * 0xFFFFFFFF. CODE 3 selects it in the PositionFormat factory.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class PositionCompressed4Format extends PositionFormat
{
	public static final byte CODE = 3;

	private static final int LENGTH_BYTES = 4;
	private static final long UNIT_SIZE = 8l;


	private static final long MAX_POSITION = UNIT_SIZE * Casts.toInt64(0xFFFFFFFFl, Casts.UINT32);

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


	public static boolean isValid(long position)
	{
		return (position % UNIT_SIZE) == 0 &&
			   position <= MAX_POSITION;
	}


	@Override
	public byte[] toBytes()
	{
		// The quotient is masked to its low 32 bits before conversion; for example, 600000 is
		// written as 75000.
		return BinaryUtil.toBytes((getPosition() / UNIT_SIZE) & 0xFFFFFFFFl);
	}

	@Override
	public void setPositionChecked(long value)
	{
		if (!PositionCompressed4Format.isValid(value))
		{
			throw new InvalidOperationException("Position value for Compressed4 format is incorrect.");
		}

		super.setPositionChecked(value);
	}

	@Override
	public void readFrom(BinaryReader reader)
	{
		// Read as an unsigned 32-bit value and multiplied by 8, so 75000 returns to 600000; no
		// validation runs on this path.
		setPosition((Casts.toInt64(reader.readUInt32(), Casts.UINT32) * UNIT_SIZE));
	}
}
