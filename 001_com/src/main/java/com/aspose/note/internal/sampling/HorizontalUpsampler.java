/*
 * Doubles one component plane horizontally by writing each sample twice, keeping the height, and
 * replaces that component's entry in planes[0].
 */
package com.aspose.note.internal.sampling;

import com.aspose.note.internal.jpegcore.JpegConstants;
import com.aspose.note.internal.jpeg2.JpegComponent;

class HorizontalUpsampler implements Upsampler
{
	private final JpegComponent component;
	private final int componentIndex;

	public HorizontalUpsampler(JpegComponent component, int componentIndex)
	{
		this.component = component;
		this.componentIndex = componentIndex;
	}

	@Override
	public void upsample(byte[][][] planes)
	{
		int width = component.widthInBlocks * JpegConstants.BLOCK_SIZE * 2;
		int height = component.getHeightInBlocks() * JpegConstants.BLOCK_SIZE;
		int sourceOffset = 0;
		int destinationOffset;
		byte[] result = new byte[width*height];
		// The source offset advances by the doubled width, so source rows are read at the output
		// stride; with 16 samples per source row, 32 are written per output row.
		for (int y = 0; y < height; y++, sourceOffset += width)
		{
			destinationOffset = 0;
			for (int x = 0; x < component.widthInBlocks * JpegConstants.BLOCK_SIZE; x++)
			{

				byte newValue = planes[0][componentIndex][sourceOffset + x];
				result[y * width + destinationOffset] = newValue;
				result[y * width + destinationOffset + 1] = newValue;
				destinationOffset += 2;
			}
		}

		planes[0][componentIndex] = result;
	}

}
