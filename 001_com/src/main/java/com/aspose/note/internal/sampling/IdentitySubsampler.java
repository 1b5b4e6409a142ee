/*
 * Returns the input array itself, so changes to the result also change the input.
 */
package com.aspose.note.internal.sampling;

class IdentitySubsampler implements Subsampler
{

	@Override
	public short[][] subsample(short[][] data)
	{
		return data;
	}

}
