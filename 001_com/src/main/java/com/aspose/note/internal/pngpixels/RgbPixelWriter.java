package com.aspose.note.internal.pngpixels;

import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.png.PngImageInfo;

/**
 * ARGB pixels of a truecolour (red, green, blue) PNG image.
 */
public class RgbPixelWriter extends PngPixelWriter {
    public RgbPixelWriter(PixelOptions target, PngImageInfo info) {
        super(target, info);
    }

    @Override
    protected int toArgb(byte[] data, int offset) {
        // Samples come in red, green, blue order, and alpha is always 255.
        return opaque(data[offset] & 0xFF, data[offset + 1] & 0xFF, data[offset + 2] & 0xFF);
    }
}
