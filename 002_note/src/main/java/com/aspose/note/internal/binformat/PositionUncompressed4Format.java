/*
 * Stores a position unscaled in four bytes, accepting any value up to 0xFFFFFFFF with no
 * multiple-of-8 requirement. CODE 1 selects it. The factory picks it only for positions both
 * compressed forms reject, such as 600001.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class PositionUncompressed4Format extends PositionFormat
{
	public static final byte CODE = 1;

	private static final int LENGTH_BYTES = 4;
	private static final long MAX_POSITION = Casts.toInt64(0xFFFFFFFFl, Casts.UINT32);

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
		return length <= MAX_POSITION;
	}


	@Override
	public byte[] toBytes()
	{
		// The value is masked to its low 32 bits before conversion, matching the 4 bytes getSize
		// reports.
		return BinaryUtil.toBytes(getPosition() & 0xFFFFFFFFl);
	}

	@Override
	public void setPositionChecked(long value)
	{
		if (!PositionUncompressed4Format.isValid(value))
		{
			throw new InvalidOperationException("Length value for Uncompressed4 format is incorrect.");
		}

		super.setPositionChecked(value);
	}

	@Override
	public void readFrom(BinaryReader reader)
	{
		// Read as an unsigned 32-bit value and stored unchanged, so the decoded position is never
		// negative.
		setPosition(Casts.toInt64(reader.readUInt32(), Casts.UINT32));
	}
}
