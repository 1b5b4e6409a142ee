package com.aspose.note.internal.imageproc;

import java.awt.Color;

/**
 * Conversions between colours and packed 32-bit ARGB pixels.
 */
public final class PixelHelper {
    private PixelHelper() {
    }

    public static int toArgb(Color color) {
        return color.getRGB();
    }

    public static Color fromArgb(int alpha, int red, int green, int blue) {
        // java.awt.Color takes alpha last; each component must be 0..255, or it throws
        // IllegalArgumentException.
        return new Color(red, green, blue, alpha);
    }
}
