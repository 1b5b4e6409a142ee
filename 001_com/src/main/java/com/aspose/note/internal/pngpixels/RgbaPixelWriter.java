package com.aspose.note.internal.pngpixels;

import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.png.PngImageInfo;

/**
 * ARGB pixels of a truecolour with alpha (red, green, blue, alpha) PNG image.
 */
public class RgbaPixelWriter extends PngPixelWriter {
    public RgbaPixelWriter(PixelOptions target, PngImageInfo info) {
        super(target, info);
    }

    @Override
    protected int toArgb(byte[] data, int offset) {
        // The fourth sample goes to the top byte, which turns the RGBA sample order into ARGB.
        return ((data[offset + 3] & 0xFF) << 24) | ((data[offset] & 0xFF) << 16) | ((data[offset + 1] & 0xFF) << 8) | (data[offset + 2] & 0xFF);
    }
}
