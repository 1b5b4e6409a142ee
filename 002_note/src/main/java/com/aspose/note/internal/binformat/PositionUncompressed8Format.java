package com.aspose.note.internal.binformat;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.io.BinaryReader;

/**
 * Stores a position unscaled as an 8-byte integer. isValid accepts every long, which makes it the
 * final fallback in StpFormatFactory.detectFormat. CODE 0 selects it.
 */
public class PositionUncompressed8Format extends PositionFormat
{
	public static final byte CODE = 0;

	private static final int LENGTH_BYTES = 8;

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
		return true;
	}


	@Override
	public byte[] toBytes()
	{
		return BinaryUtil.getInt64Bytes(getPosition());
	}


	@Override
	public void readFrom(BinaryReader reader)
	{
		// setPositionChecked is not overridden, so createWithPosition accepts any value for this
		// code.
		setPosition(reader.readInt64());
	}
}
