package com.aspose.note.internal.pixels;

/**
 * Conversions between 32-bit ARGB and the 16-bit pixel layouts: 1 is ARGB 1555, 2 is RGB 555,
 * 3 is RGB 565. Expanding repeats the high bits of each channel into its low bits, so full
 * intensity stays 255.
 */
public final class PixelConverter {
    private PixelConverter() {
    }

    private static int widen5(int v) {
        return (v << 3) | (v >> 2);
    }

    private static int widen6(int v) {
        return (v << 2) | (v >> 4);
    }

    public static int expandPixel1(int pixel) {
        int a = (pixel & 0x8000) != 0 ? 0xFF : 0;
        return (a << 24) | (widen5((pixel >> 10) & 0x1F) << 16) | (widen5((pixel >> 5) & 0x1F) << 8) | widen5(pixel & 0x1F);
    }

    public static int expandPixel2(int pixel) {
        return 0xFF000000 | (widen5((pixel >> 10) & 0x1F) << 16) | (widen5((pixel >> 5) & 0x1F) << 8) | widen5(pixel & 0x1F);
    }

    public static int expandPixel3(int pixel) {
        return 0xFF000000 | (widen5((pixel >> 11) & 0x1F) << 16) | (widen6((pixel >> 5) & 0x3F) << 8) | widen5(pixel & 0x1F);
    }

    /** Alpha of 128 or more sets the alpha bit. */
    public static int packPixel1(int argb) {
        int a = (argb >>> 31) << 15;
        return a | packPixel2(argb);
    }

    public static int packPixel2(int argb) {
        return (((argb >> 19) & 0x1F) << 10) | (((argb >> 11) & 0x1F) << 5) | ((argb >> 3) & 0x1F);
    }

    public static int packPixel3(int argb) {
        return (((argb >> 19) & 0x1F) << 11) | (((argb >> 10) & 0x3F) << 5) | ((argb >> 3) & 0x1F);
    }
}
