package com.aspose.note.internal.layout;

import com.aspose.note.system.collections.BitArray;

/**
 * Reads bit fields from bytes, least significant bit of the first byte first, as the file
 * format packs its flags and small numbers.
 */
public class BitReader
{
	private final byte[] data;

	private int position;

	public BitReader(byte value)
	{
		this(new byte[] {value});
	}

	public BitReader(byte[] data)
	{
		this.data = data;
	}

	public boolean readBit()
	{
		// Reading past the last byte throws ArrayIndexOutOfBoundsException.
		int index = position++;
		// Bit index i is bit i % 8 of byte i / 8, counted from the least significant bit; e.g.
		// position 10 is bit 2 of byte 1.
		return (data[index >> 3] & (1 << (index & 7))) != 0;
	}

	public boolean readFlag()
	{
		return readBit();
	}

	/**
	 * Reads count bits (at most 64) as an unsigned number.
	 */
	public long readBitsLong(int count)
	{
		long value = 0;
		for (int i = 0; i < count; i++)
		{
			if (readBit())
			{
				value |= 1L << i;
			}
		}
		return value;
	}

	public long readBits(int count)
	{
		return readBitsLong(count);
	}

	public byte readBitsAsByte(int count)
	{
		// Only the low 8 bits are kept, so any count above 8 loses the higher bits.
		return (byte) readBitsLong(count);
	}

	public byte readByteBits(int count)
	{
		return readBitsAsByte(count);
	}

	public long readUInt32()
	{
		return readBitsLong(32);
	}

	/**
	 * The 16-bit index of an object type.
	 */
	public int readTypeTag()
	{
		return (int) readBitsLong(16);
	}

	public BitArray readBitArray(int count)
	{
		BitArray result = new BitArray(count);
		for (int i = 0; i < count; i++)
		{
			result.set(i, readBit());
		}
		return result;
	}
}
