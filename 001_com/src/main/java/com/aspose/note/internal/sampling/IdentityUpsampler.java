/*
 * Leaves every plane unchanged; UpsamplerMap uses it when a component's factors equal the totals.
 */
package com.aspose.note.internal.sampling;

class IdentityUpsampler implements Upsampler
{
	@Override
	public void upsample(byte[][][] planes)
	{

	}
}
