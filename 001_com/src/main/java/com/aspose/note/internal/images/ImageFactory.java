package com.aspose.note.internal.images;

import com.aspose.note.internal.font3.ImageBase;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

/**
 * Creates the pixel buffer of a new image for a native pixel format.
 */
public final class ImageFactory {
    /** The 16 colours of the default 4 bpp palette. */
    private static final int[] VGA_COLORS = {
        0x000000, 0x800000, 0x008000, 0x808000, 0x000080, 0x800080, 0x008080, 0x808080,
        0xC0C0C0, 0xFF0000, 0x00FF00, 0xFFFF00, 0x0000FF, 0xFF00FF, 0x00FFFF, 0xFFFFFF
    };

    private ImageFactory() {
    }

    public static BufferedImage create(int width, int height, int pixelFormat) {
        if (pixelFormat == 197634) {
            return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY,
                    new IndexColorModel(4, VGA_COLORS.length, VGA_COLORS, 0, false, -1, java.awt.image.DataBuffer.TYPE_BYTE));
        }
        return new BufferedImage(width, height, ImageBase.fromNativeFormat(pixelFormat));
    }

    public static BufferedImage createBufferedImage(int width, int height, int pixelFormat) {
        return create(width, height, pixelFormat);
    }
}
