package com.aspose.note.internal.sampling;

/// <summary>
/// Subsamples data per component.
/// </summary>
public interface Subsampler
{
	/**
	 * The result may be the input array itself (IdentitySubsampler returns it), so it must not be
	 * treated as a copy.
	 */
	short[][] subsample(short[][] data);
}
