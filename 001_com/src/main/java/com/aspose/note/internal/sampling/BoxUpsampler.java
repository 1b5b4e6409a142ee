/*
 * Enlarges one component plane by whole-number ratios, repeating each sample across a row and then
 * copying the finished row down, and replaces that component's entry in planes[0].
 */
package com.aspose.note.internal.sampling;

import com.aspose.note.internal.jpegcore.JpegConstants;
import com.aspose.note.internal.jpeg2.ByteArrayCopier;
import com.aspose.note.internal.jpeg2.JpegComponent;

class BoxUpsampler implements Upsampler
{

	private final JpegComponent component;
	private final int componentIndex;
	private final int totalHeight;
	private final int totalWidth;

	public BoxUpsampler(JpegComponent component, int componentIndex, int totalWidth, int totalHeight)
	{
		this.component = component;
		this.componentIndex = componentIndex;
		this.totalWidth = totalWidth;
		this.totalHeight = totalHeight;
	}

	@Override
	public void upsample(byte[][][] p)
	{

		// Ratios are the totals divided by the component's sampling factors read as unsigned
		// bytes: a total of 4 over a factor of 1 gives 4, so each sample fills 4 columns.
		int horizontalRatio = this.totalWidth / (this.component.getHorizontalFactor() & 0xff);
		int verticalRatio = this.totalHeight / (this.component.getVerticalFactor() & 0xff);

		// This is the output row length in samples; source rows are also stepped by this length,
		// so the source plane is read at the output stride.
		int srcLineStep = this.component.widthInBlocks * horizontalRatio * JpegConstants.BLOCK_SIZE;
		int srcHeight = this.component.getHeightInBlocks();

		byte[] newData = new byte[this.component.widthInBlocks * srcHeight * horizontalRatio * verticalRatio * JpegConstants.BLOCK_PIXELS];

		int srcLineIndex = 0;

		for (int y = 0; y < srcHeight * verticalRatio * JpegConstants.BLOCK_SIZE; y++)
		{
			int dstLineIndex = 0;

			for (int x = 0; x < this.component.widthInBlocks * JpegConstants.BLOCK_SIZE; x++)
			{

				byte v = p[0][componentIndex][srcLineIndex + x];
				// Each source sample is repeated horizontalRatio times along the row.
				for (int k = horizontalRatio; k > 0; k--)
				{
					newData[y * srcLineStep + dstLineIndex] = v;

					dstLineIndex++;
				}

			}

			if (verticalRatio > 1)
			{
				// Each copy duplicates the row just written into the next row and advances y, so
				// with verticalRatio 2 one source row fills two output rows and the outer y++
				// moves on to the third.
				for (int yy = 1; yy < verticalRatio; yy++)
				{
					ByteArrayCopier.copy(newData, y * srcLineStep, newData, (y + 1) * srcLineStep, this.component.widthInBlocks * JpegConstants.BLOCK_SIZE * horizontalRatio);
					y++;
				}

			}

			srcLineIndex += srcLineStep;
		}

		// Only planes[0] is read and written.
		p[0][componentIndex] = newData;
	}
}
