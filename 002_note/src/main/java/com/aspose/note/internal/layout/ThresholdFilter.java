package com.aspose.note.internal.layout;

import java.awt.image.RGBImageFilter;

/**
 * Turns each pixel black or white: white when its luminance is above the threshold.
 */
class ThresholdFilter extends RGBImageFilter
{
	private final int threshold;

	ThresholdFilter(int threshold)
	{
		this.threshold = threshold;
		// filterRGB ignores x and y, so palette entries can be filtered instead of each pixel.
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int rgb)
	{
		// A luminance equal to the threshold gives black; the output is always fully opaque.
		return ImageHelper.globalLuminance(rgb) > threshold ? 0xFFFFFFFF : 0xFF000000;
	}
}
