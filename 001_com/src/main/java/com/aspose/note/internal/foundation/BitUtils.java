/*
 * Static helpers for byte-order reversal, bit masking and population count on int and long values.
 * The reversal methods work only on the low 32 or 16 bits and return the reversed bytes, while
 * setBits, testBits and xorBits apply a mask to an int. The bitCount overloads add neighbouring
 * bit groups in parallel instead of looping over each bit. No method keeps state.
 */
package com.aspose.note.internal.foundation;

public class BitUtils {
	public static int reverseBytes(int value) {
		// The int is widened to long and masked back to its low 32 bits, so negative input works:
		// 0x80000000 gives 0x00000080.
		return (int)(reverseBytes((long)value) & 0xffffffffL);
	}
	/**
	 * Only the low four bytes take part, since the 0xffffffffL masks drop bits 32 to 63; the
	 * result lies in 0..0xFFFFFFFF, for example 0x11223344 gives 0x44332211.
	 */
	public static long reverseBytes(long value) {
		
		return (( value                         & 0xffffffffL & 0x000000ffL) << 24 & 0xffffffffL) |
			   (((value                         & 0xffffffffL & 0x0000ff00L) << 8 ) & 0xffffffffL) |
			   (((value                         & 0xffffffffL & 0x00ff0000L) >> 8 ) ) |
			   (((value                         & 0xffffffffL & 0xff000000L) >> 24) );
	}
	public static short reverseBytes(short value) 
	{
		// The swapped bits are narrowed back to short, so a result with its top bit set turns
		// negative: 0x0080 gives 0x8000, which is -32768.
		return (short)(swapBytes16(value) & 0xffff);
	}
	
	public static int swapBytes16(int v) {
	    // Only bits 0 to 15 are used, and the result lies in 0..0xFFFF: 0x1234 gives 0x3412.
	    return (((v) & 0xFFFF & 0x00FF) << 8) | (((v) & 0xFFFF & 0xFF00) >> 8);
	}
	public static int setBits(int value, int mask, boolean flag) {
		if (flag)
			return value | mask;
		else
			return value & ~mask;
	}
	
	/**
	 * True when any bit of the mask is set in value, not only when all of them are.
	 */
	public static boolean testBits(int value, int mask) {
		return (value & mask) != 0;
	}
	
	public static int xorBits(int value, int mask) {
        return value ^ mask;
    }
	
	public static int bitCount(int i)
	{
		
		final int m1 = 0x5555_5555;
		final int m2 = 0x3333_3333;
		final int m4 = 0x0F0F_0F0F;
		final int m8 = 0x00FF_00FF;
		final int m16 = 0x0000_FFFF;
		
		// Each step adds neighbouring groups of 1, 2, 4, 8 and then 16 bits. For 0b1011, step one
		// gives 0b0110 (pair counts 1 and 2) and step two gives 0b0011, which is 3.
		i = (i & m1) + (i >> 1 & m1);
		i = (i & m2) + (i >> 2 & m2);
		i = (i & m4) + (i >> 4 & m4);
		i = (i & m8) + (i >> 8 & m8);
		i = (i & m16) + (i >> 16 & m16);
		return i;
	}
	
	public static int bitCount(long i)
	{
		final long m1l = 0x5555_5555_5555_5555L;
		final long m2l = 0x3333_3333_3333_3333L;
		final long m4l = 0x0f0f_0f0f_0f0f_0f0fL;
		final long m8l = 0x00ff_00ff_00ff_00ffL;
		final long m16l = 0x0000_ffff_0000_ffffL;
		final long m32l = 0x0000_0000_ffff_ffffL;
		
		// The same scheme runs over six steps; the final count is at most 64, so the cast to int
		// loses nothing.
		i = (i & m1l) + (i >> 1 & m1l);
		i = (i & m2l) + (i >> 2 & m2l);
		i = (i & m4l) + (i >> 4 & m4l);
		i = (i & m8l) + (i >> 8 & m8l);
		i = (i & m16l) + (i >> 16 & m16l);
		i = (i & m32l) + (i >> 32 & m32l);
		return (int) i;
	}

	/**
	 * The low four bytes in reverse order (a 32-bit value read with the other byte order).
	 */
	public static long swapBytes32(long v) {
		// The int cast keeps the low 32 bits, and the mask stops sign extension so the result is
		// never negative.
		return Integer.reverseBytes((int) v) & 0xFFFFFFFFL;
	}
}
