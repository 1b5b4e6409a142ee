package com.aspose.note.internal.filters;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * The /FlateDecode filter (zlib deflate).
 */
public class FlateEncoder extends FilterEncoder
{
	@Override
	public String getFilterName()
	{
		return "/FlateDecode";
	}

	@Override
	public byte[] encode(byte[] data, int offset, int count)
	{
		return deflate(data, offset, count);
	}

	static byte[] deflate(byte[] data, int offset, int count)
	{
		// end() in the finally block frees the native zlib memory even when deflate throws.
		Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
		try
		{
			deflater.setInput(data, offset, count);
			deflater.finish();
			// The initial capacity is a guess of half the input, at least 64 bytes. The buffer
			// grows if the output is larger.
			ByteArrayOutputStream result = new ByteArrayOutputStream(Math.max(64, count / 2));
			byte[] chunk = new byte[8192];
			// After finish() the loop runs until the zlib trailer is out. Each call fills at most
			// 8192 bytes.
			while (!deflater.finished())
			{
				int length = deflater.deflate(chunk);
				result.write(chunk, 0, length);
			}
			return result.toByteArray();
		}
		finally
		{
			deflater.end();
		}
	}
}
