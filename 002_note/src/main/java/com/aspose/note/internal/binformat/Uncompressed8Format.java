/*
 * Stores a length unscaled as an 8-byte integer. isValid accepts every long, making it the last
 * fallback in CbFormatFactory.detectFormat. CODE 1 selects it.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.io.BinaryReader;

public class Uncompressed8Format extends CbFormat
{
	public static final byte CODE = 1;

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
		return BinaryUtil.getInt64Bytes(getLength());
	}


	@Override
	public void readFrom(BinaryReader reader)
	{
		// setLengthChecked is not overridden, so createWithLength accepts any value for this code.
		setLength(reader.readInt64());
	}
}
