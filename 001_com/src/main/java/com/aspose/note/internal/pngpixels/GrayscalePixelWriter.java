package com.aspose.note.internal.pngpixels;

import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.png.PngImageInfo;

/**
 * ARGB pixels of a greyscale (one grey sample) PNG image.
 */
public class GrayscalePixelWriter extends PngPixelWriter {
    public GrayscalePixelWriter(PixelOptions target, PngImageInfo info) {
        super(target, info);
    }

    @Override
    protected int toArgb(byte[] data, int offset) {
        int g = data[offset] & 0xFF;
        // One grey sample fills all three colour channels, and alpha is always 255.
        return opaque(g, g, g);
    }
}
