/*
 * Halves each row by averaging neighbouring pairs, with a rounding bias that alternates 0, 1, 0,
 * 1: pairs (3, 4) and (3, 4) give 3 and then 4.
 */
package com.aspose.note.internal.sampling;

class HorizontalSubsampler implements Subsampler
{

	@Override
	public short[][] subsample(short[][] samples)
	{
		short[][] res = new short[samples.length][];
		for (int y = 0; y < samples.length; y++)
		{
			// An odd final sample in a row is dropped.
			res[y] = new short[samples[y].length / 2];
			for (int x = 0, odd = 0; x < res[y].length; x++, odd ^= 1)
			{
				res[y][x] = (short)((samples[y][2 * x] + samples[y][2 * x + 1] + odd) >> 1);
			}
		}
		return res;
	}

}
