/*
 * Stores a length unscaled in four bytes, accepting any value up to 0xFFFFFFFF. CODE 0 selects it.
 * The CbFormat factory picks it only for lengths both compressed forms reject, such as 2041.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class Uncompressed4Format extends CbFormat
{
	public static final byte CODE = 0;

	private static final int LENGTH_BYTES = 4;
	private static final long MAX_LENGTH = Casts.toInt64(0xFFFFFFFFl, Casts.UINT32);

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
		return length <= MAX_LENGTH;
	}


	@Override
	public byte[] toBytes()
	{
		// The value is masked to its low 32 bits before conversion, matching the 4 bytes getSize
		// reports.
		return BinaryUtil.toBytes(getLength() & 0xFFFFFFFFl);
	}

	@Override
	public void setLengthChecked(long value)
	{
		if (!Uncompressed4Format.isValid(value))
		{
			throw new InvalidOperationException("Length value for Uncompressed4 format is incorrect.");
		}
		super.setLengthChecked(value);
	}

	@Override
	public void readFrom(BinaryReader reader)
	{
		// Read as an unsigned 32-bit value and stored unchanged, bypassing setLengthChecked.
		setLength(Casts.toInt64(reader.readUInt32(), Casts.UINT32));
	}
}
