/*
 * Doubles one component plane in both directions, blending each output sample from the nearest
 * source sample and its neighbours with 3 to 1 weights on each axis, and replaces that component's
 * entry in planes[0]. Output rows are produced in pairs from each source row and the row above it,
 * written in place into the array wrapped in rr.
 */
package com.aspose.note.internal.sampling;

import com.aspose.note.internal.jpegcore.JpegConstants;
import com.aspose.note.internal.jpeg2.JpegComponent;

class TriangleUpsampler implements Upsampler
{
	private final JpegComponent component;
	private final int componentIndex;

	public TriangleUpsampler(JpegComponent component, int componentIndex)
	{
		this.component = component;
		this.componentIndex = componentIndex;
	}

	@Override
	public void upsample(byte[][][] planes)
	{
		int width = component.widthInBlocks * JpegConstants.BLOCK_SIZE * 2;
		int height = component.getHeightInBlocks() * JpegConstants.BLOCK_SIZE * 2;
		byte[] result = new byte[width * height];
		int sourceRow = 0;
		int destinationRow = 0;
		byte[][] rr = { result };
		// The top row is paired with itself because it has no row above; each later source row is
		// paired with the previous one.
		upsampleRow(planes[0], sourceRow, sourceRow, width, rr, destinationRow);
		result = rr[0];
		sourceRow++;
		destinationRow += 2;
		while (destinationRow < height)
		{
			rr[0] = result;
			upsampleRow(planes[0], sourceRow, sourceRow - 1, width, rr, destinationRow);
			result = rr[0];
			destinationRow += 2;
			sourceRow++;
		}

		planes[0][componentIndex] = result;
	}

	private void upsampleRow(byte[][] srcPlane, int source1, int source2, int width, byte[][] result, int destinationRow)
	{

		// Both destination rows of a pair get the same values, because source1 and source2 do not
		// change inside this loop.
		for (int y = 0; y < 2; y++, destinationRow++)
		{
			int sourceOffset = 0;
			int destinationOffset = 0;

			// current is a vertical blend scaled by 4, three parts source1 to one part source2;
			// the further 3:1 horizontal blend brings the total scale to 16, which >> 4 removes.
			int current = 3 * (srcPlane[componentIndex][source1 * width + sourceOffset] & 0xff) + (srcPlane[componentIndex][source2 * width + sourceOffset] & 0xff);
			sourceOffset++;
			int next = 3 * (srcPlane[componentIndex][source1 * width + sourceOffset] & 0xff) + (srcPlane[componentIndex][source2 * width + sourceOffset] & 0xff);
			sourceOffset++;


			// Edge samples have no outer neighbour, so current counts four times: source values
			// 100 over 60 give current 360 and (1440 + 8) >> 4 = 90.
			result[0][destinationRow * width + destinationOffset] = (byte)((current * 4 + 8) >> 4);
			destinationOffset++;
			// Biases alternate between 8 and 7, splitting rounding up and down between the two
			// outputs; a next of 440 gives (1080 + 440 + 7) >> 4 = 95.
			result[0][destinationRow * width + destinationOffset] = (byte)((current * 3 + next + 7) >> 4);
			destinationOffset++;
			int last = current;
			current = next;
			// The loop covers interior source columns 1 to W - 2, where W = widthInBlocks *
			// BLOCK_SIZE, two outputs each, so with the two edge pairs a row gets 2W samples, the
			// doubled width.
			for (int x = 1; x < component.widthInBlocks * JpegConstants.BLOCK_SIZE - 1; x++)
			{
				// Source rows are indexed with the doubled width as stride, so the source plane is
				// read at the output stride.
				next = 3 * (srcPlane[componentIndex][source1 * width + sourceOffset] & 0xff) + (srcPlane[componentIndex][source2 * width + sourceOffset] & 0xff);
				sourceOffset++;

				result[0][destinationRow * width + destinationOffset] = (byte)((current * 3 + last + 8) >> 4);
				destinationOffset++;
				result[0][destinationRow * width + destinationOffset] = (byte)((current * 3 + next + 7) >> 4);
				destinationOffset++;

				last = current;
				current = next;
			}

			result[0][destinationRow * width + destinationOffset] = (byte)((current * 3 + last + 8) >> 4);
			destinationOffset++;
			result[0][destinationRow * width + destinationOffset] = (byte)((current * 4 + 7) >> 4);
		}
	}
}
