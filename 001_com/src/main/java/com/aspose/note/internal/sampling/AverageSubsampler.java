/*
 * Halves a square sample block in both directions, each output being the truncated mean of a 2x2
 * group: 10, 11, 12 and 13 give 46 >> 2 = 11.
 */
package com.aspose.note.internal.sampling;

class AverageSubsampler implements Subsampler
{
	@Override
	public short[][] subsample(short[][] samples)
	{
		short[][] res = new short[samples.length / 2][];
		for (int y = 0, v = 0; y < samples.length / 2; y++, v += 2)
		{
			// Row length is also taken from the row count, so the input must be square with an
			// even side.
			res[y] = new short[samples.length / 2];
			for (int x = 0, u = 0; x < samples.length / 2; x++, u += 2)
			{
				res[y][x] = (short)((samples[v][u] + samples[v][u + 1] + samples[v + 1][u] + samples[v + 1][u + 1]) >> 2);
			}
		}
		return res;
	}
}
