/*
 * Converts interleaved three-byte pixel data into opaque packed ints and forwards each tile to a
 * PixelOptions target.
 */
package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 * Pixel data sink for RGB colorspace
 */
class RgbPixelSink implements LoadContext
{
	private final PixelOptions target;

	public RgbPixelSink(PixelOptions target)
	{
		this.target = target;
	}

	@Override
	public void write(Rectangle2 tileBounds, byte[] data, Point2 sourceOffset, Point2 targetOffset)
	{
		if (data.length % 3 != 0)
		{
			throw new ArgumentException("Data must contain 3 bytes for each pixel.");
		}

		int[] target = new int[data.length / 3];
		int j = 0;
		for (int i = 0; i < data.length; i += 3)
		{
			// Byte i goes to the lowest bits and byte i+2 to bits 16-23, with alpha forced to
			// 0xFF, so the bytes 10 20 30 become 0xFF302010.
			target[j++] = (0xFF << 24) | ((data[i + 2] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8) | (data[i] & 0xFF);
		}

		this.target.process(tileBounds.copy(), target, sourceOffset.copy(), targetOffset.copy());
	}

	/**
	 * This sink does not support tiled writing with a background, so the call always throws.
	 */
	@Override
	public void writeTiled(Rectangle2 rect, byte[] buffer, Point2 pos, Point2 start, BackgroundSettings background)
	{
		throw new NotImplementedException();
	}
}
