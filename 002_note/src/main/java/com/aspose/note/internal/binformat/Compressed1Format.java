/*
 * Encodes a length in one byte as a count of 8-unit blocks, so it accepts only multiples of 8 up
 * to 2040 (255 × 8). CODE 2 selects it in the CbFormat factory.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class Compressed1Format extends CbFormat
{
	public static final byte CODE = 2;

	private static final int LENGTH_BYTES = 1;
	private static final byte UNIT_BITS = 8;


	private static final int MAX_LENGTH = 2040;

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


	// The length is stored divided by UNIT_BITS.
	@Override
	public byte[] toBytes()
	{
		// For example, length 40 is written as the single byte 5.
		return new byte[] { (byte)(getLength() / Casts.toInt64(UNIT_BITS, Casts.BYTE)) };
	}

	@Override
	public void setLengthChecked(long value)
	{
		if (!Compressed1Format.isValid(value))
		{
			throw new InvalidOperationException("Length value for Compressed1 format is incorrect.");
		}
		super.setLengthChecked(value);
	}

	@Override
	public void readFrom(BinaryReader reader)
	{
		// Decoding multiplies the stored byte by 8, turning 5 back into 40. No isValid check runs
		// on this path.
		setLength((Casts.toInt64(reader.readByte(), Casts.BYTE) * UNIT_BITS));
	}
}
