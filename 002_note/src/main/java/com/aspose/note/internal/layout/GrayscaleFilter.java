package com.aspose.note.internal.layout;

import java.awt.image.RGBImageFilter;

/**
 * Turns each pixel into the grey of its luminance (alpha-weighted, see ImageHelper.luminance).
 */
class GrayscaleFilter extends RGBImageFilter
{
	GrayscaleFilter()
	{
		// Allows the filter to map palette entries of indexed images instead of each pixel.
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int rgb)
	{
		int grey = ImageHelper.globalLuminance(rgb);
		// Alpha is forced opaque, and grey fills red, green and blue.
		return 0xFF000000 | (grey << 16) | (grey << 8) | grey;
	}
}
