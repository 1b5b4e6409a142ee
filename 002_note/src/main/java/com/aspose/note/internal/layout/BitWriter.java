package com.aspose.note.internal.layout;

import com.aspose.note.system.collections.BitArray;

/**
 * Writes bit fields into a bit array, least significant bit first, the reverse of BitReader.
 */
public class BitWriter
{
	private final BitArray bits;

	private int position;

	public BitWriter(BitArray bits)
	{
		this.bits = bits;
	}

	public void writeBit(boolean value)
	{
		// The bit array is not grown here, so its length must cover every bit that is written.
		bits.set(position++, value);
	}

	public void writeBits(long value, int count)
	{
		for (int i = 0; i < count; i++)
		{
			writeBit(((value >>> i) & 1) != 0);
		}
	}

	public void writeByte(byte value)
	{
		writeBits(value & 0xFF, 8);
	}

	public void write(int value)
	{
		writeBits(value & 0xFFFFFFFFL, 32);
	}

	public void write(float value)
	{
		// The float is written as its 32 raw IEEE 754 bits, in the same bit order as an int.
		write(Float.floatToIntBits(value));
	}

	public void skipBits(int count)
	{
		// The skipped bits keep whatever the array already holds.
		position += count;
	}

	public void write(BitArray value)
	{
		for (int i = 0; i < value.getLength(); i++)
		{
			writeBit(value.get(i));
		}
	}
}
