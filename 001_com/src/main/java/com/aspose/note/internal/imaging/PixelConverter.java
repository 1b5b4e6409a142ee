package com.aspose.note.internal.imaging;

/**
 * Converts 16-bit packed pixels to and from 32-bit ARGB: 1 is ARGB 1555, 2 is RGB 555, 3 is
 * RGB 565. Channels are widened by repeating their high bits, so full intensity stays 255.
 */
public final class PixelConverter {
    private PixelConverter() {
    }

    /**
     * Five bits become eight by repeating the top bits: 31 becomes 255 and 16 becomes 132.
     */
    private static int widen5(int v) {
        return (v << 3) | (v >> 2);
    }

    /**
     * Six bits become eight the same way: 63 becomes 255.
     */
    private static int widen6(int v) {
        return (v << 2) | (v >> 4);
    }

    public static int expandPixel1(int pixel) {
        int a = (pixel & 0x8000) != 0 ? 0xff : 0;
        return (a << 24) | (widen5((pixel >> 10) & 0x1f) << 16) | (widen5((pixel >> 5) & 0x1f) << 8) | widen5(pixel & 0x1f);
    }

    public static int expandPixel2(int pixel) {
        return 0xff000000 | (widen5((pixel >> 10) & 0x1f) << 16) | (widen5((pixel >> 5) & 0x1f) << 8) | widen5(pixel & 0x1f);
    }

    public static int expandPixel3(int pixel) {
        return 0xff000000 | (widen5((pixel >> 11) & 0x1f) << 16) | (widen6((pixel >> 5) & 0x3f) << 8) | widen5(pixel & 0x1f);
    }

    /** ARGB to 1555; alpha 128 and above sets the alpha bit. */
    public static int packPixel1(int argb) {
        int a = ((argb >>> 24) & 0xff) >= 128 ? 0x8000 : 0;
        // Each channel keeps its top five bits, so white 0xFFFFFF packs to 0x7FFF.
        return a | (((argb >> 19) & 0x1f) << 10) | (((argb >> 11) & 0x1f) << 5) | ((argb >> 3) & 0x1f);
    }

    public static int packPixel2(int argb) {
        return (((argb >> 19) & 0x1f) << 10) | (((argb >> 11) & 0x1f) << 5) | ((argb >> 3) & 0x1f);
    }

    public static int packPixel3(int argb) {
        // Green keeps six bits here (source bits 10 to 15), so white packs to 0xFFFF.
        return (((argb >> 19) & 0x1f) << 11) | (((argb >> 10) & 0x3f) << 5) | ((argb >> 3) & 0x1f);
    }
}
