package com.aspose.note.internal.layout;

import com.aspose.note.system.collections.BitArray;

/**
 * Reads values from bytes bit by bit, least significant bit of the first byte first, so fields
 * need not start on a byte boundary (e.g. a count byte, 24 flag bits, then floats).
 */
public class ByteReader
{
	/**
	 * One reader shared by all calls, so each value starts at the bit where the previous one
	 * ended.
	 */
	private final BitReader bits;

	public ByteReader(byte[] data)
	{
		this.bits = new BitReader(data);
	}

	public boolean readBoolean()
	{
		return bits.readBit();
	}

	public BitArray readBits(int count)
	{
		return bits.readBitArray(count);
	}

	public byte readByte()
	{
		return (byte) bits.readBitsLong(8);
	}

	public int readInt()
	{
		// The low 32 bits of the read value, so bit 31 becomes the sign of the int.
		return (int) bits.readBitsLong(32);
	}

	public float readFloat()
	{
		// Reinterprets the 32 bits as IEEE 754 single-precision bits, with no numeric conversion.
		return Float.intBitsToFloat(readInt());
	}
}
