package com.aspose.note.internal.layout;

/**
 * Five flags stored in bits 0 to 4 of a 16-bit property value.
 */
public class FlagSet
{
	private final boolean[] bits;

	public FlagSet(boolean bit0, boolean bit1, boolean bit2, boolean bit3, boolean bit4)
	{
		// Index i holds bit i of the value, so isBit3 reads the bit worth 8.
		this.bits = new boolean[] {bit0, bit1, bit2, bit3, bit4};
	}

	public boolean isBit0() { return bits[0]; }
	public boolean isBit1() { return bits[1]; }
	public boolean isBit2() { return bits[2]; }
	public boolean isBit3() { return bits[3]; }
	public boolean isBit4() { return bits[4]; }
}
