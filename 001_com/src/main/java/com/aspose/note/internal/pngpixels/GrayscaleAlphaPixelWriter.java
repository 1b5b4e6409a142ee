package com.aspose.note.internal.pngpixels;

import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.png.PngImageInfo;

/**
 * ARGB pixels of a greyscale with alpha (grey, alpha) PNG image.
 */
public class GrayscaleAlphaPixelWriter extends PngPixelWriter {
    public GrayscaleAlphaPixelWriter(PixelOptions target, PngImageInfo info) {
        super(target, info);
    }

    @Override
    protected int toArgb(byte[] data, int offset) {
        int g = data[offset] & 0xFF;
        // Grey fills red, green and blue, and the second sample is alpha. E.g. (128, 64) gives
        // 0x40808080.
        return ((data[offset + 1] & 0xFF) << 24) | (g << 16) | (g << 8) | g;
    }
}
