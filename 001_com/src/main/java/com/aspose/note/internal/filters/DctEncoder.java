package com.aspose.note.internal.filters;

/**
 * The /DCTDecode filter. The data written is already JPEG, so it is passed on unchanged.
 */
public class DctEncoder extends FilterEncoder
{
	@Override
	public String getFilterName()
	{
		return "/DCTDecode";
	}

	@Override
	public byte[] encode(byte[] data, int offset, int count)
	{
		// Returns a new array of exactly count bytes, even when data holds more past offset +
		// count.
		byte[] result = new byte[count];
		System.arraycopy(data, offset, result, 0, count);
		return result;
	}
}
