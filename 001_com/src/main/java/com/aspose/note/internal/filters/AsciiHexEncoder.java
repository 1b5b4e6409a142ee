package com.aspose.note.internal.filters;

/**
 * The /ASCIIHexDecode filter: two hex digits per byte, ended by '>'.
 */
public class AsciiHexEncoder extends FilterEncoder
{
	private static final byte[] DIGITS = "0123456789ABCDEF".getBytes();

	@Override
	public String getFilterName()
	{
		return "/ASCIIHexDecode";
	}

	@Override
	public byte[] encode(byte[] data, int offset, int count)
	{
		// Two digits per input byte plus one for the closing '>'. A count of 3 gives 7 bytes.
		byte[] result = new byte[count * 2 + 1];
		for (int i = 0; i < count; i++)
		{
			// The mask turns a negative byte into 0..255, so both nibble lookups stay inside the
			// 16-digit table.
			int value = data[offset + i] & 0xFF;
			result[2 * i] = DIGITS[value >> 4];
			result[2 * i + 1] = DIGITS[value & 0xF];
		}
		result[count * 2] = '>';
		return result;
	}
}
