package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.imageproc.ImageBase;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * A raster image held in memory, such as the thumbnail of a JFIF header (new images start
 * transparent black). It is written as the JFIF thumbnail data: one red, green, blue byte triple
 * per pixel, row by row.
 */
public class RasterImage extends ImageBase {
    public RasterImage(int width, int height) {
        // Both sides must be at least 1 pixel.
        if (width <= 0 || height <= 0) {
            throw new ArgumentOutOfRangeException("width", "The image size should be at least 1 x 1.");
        }
        setSize(width, height);
    }

    @Override
    public int getBitsPerPixel() {
        // Pixels are held as 32-bit ARGB ints, though only 24 bits per pixel are written.
        return 32;
    }

    @Override
    protected void writeTo(ByteStream stream) {
        int[] pixels = getPixels(new Rectangle2(0, 0, getWidth(), getHeight()));
        byte[] data = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha (bits 24..31) is dropped. For example, 0x80FF2010 is written as FF 20 10.
            data[3 * i] = (byte) (pixels[i] >> 16);
            data[3 * i + 1] = (byte) (pixels[i] >> 8);
            data[3 * i + 2] = (byte) pixels[i];
        }
        stream.write(data, 0, data.length);
    }
}
