package com.aspose.note.internal.binformat;

/**
 * The encryption data of an encrypted section as stored: a header marker, the data padded with
 * zeros to a multiple of 8, and a footer marker.
 */
public class EncodedPayload
{
	private static final long HEADER = 0xFB6BA385DAD1A394L;

	private static final long FOOTER = 0x2649294F8E198B3CL;

	private final byte[] bytes;

	public EncodedPayload(byte[] bytes)
	{
		this.bytes = bytes;
	}

	public byte[] getBytes()
	{
		return bytes;
	}

	public byte[] toBytes()
	{
		// Rounds up to a multiple of 8: 13 bytes give 16, 16 stay 16, 0 gives 0.
		int padded = (bytes.length + 7) & ~7;
		// A new array is zero-filled, so the padding needs no writing; 13 bytes yield 8 + 16 + 8 =
		// 32.
		byte[] result = new byte[8 + padded + 8];
		putLong(result, 0, HEADER);
		System.arraycopy(bytes, 0, result, 8, bytes.length);
		putLong(result, 8 + padded, FOOTER);
		return result;
	}

	/**
	 * The encryption data of stored bytes: what lies between the header and the footer marker.
	 */
	public static byte[] unwrap(byte[] stored)
	{
		// The padding is kept: 32 stored bytes unwrap to 16, not the original 13.
		return java.util.Arrays.copyOfRange(stored, 8, stored.length - 8);
	}

	private static void putLong(byte[] target, int offset, long value)
	{
		for (int i = 0; i < 8; i++)
		{
			// Little-endian, lowest byte first.
			target[offset + i] = (byte) (value >>> (8 * i));
		}
	}
}
