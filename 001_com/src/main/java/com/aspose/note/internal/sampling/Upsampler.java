package com.aspose.note.internal.sampling;

/// <summary>
/// Upsamples data for component on image.
/// </summary>
public interface Upsampler
{
	/**
	 * Implementations replace the component's array inside planes[0] instead of returning a
	 * result.
	 */
	void upsample(byte[][][] planes);
}
