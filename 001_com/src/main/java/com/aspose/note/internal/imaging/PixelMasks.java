package com.aspose.note.internal.imaging;

/**
 * The red, green, blue (and alpha) bit masks of a packed pixel format.
 */
public final class PixelMasks {
    private PixelMasks() {
    }

    /**
     * Each call returns a fresh array. Indexed formats give the index mask for all three channels,
     * and any unlisted format gets the ARGB masks.
     */
    public static int[] getMasks(int pixelFormat) {
        switch (pixelFormat) {
            case 135173: // 16 bpp RGB 555
                return new int[]{0x7C00, 0x03E0, 0x001F};
            case 135174: // 16 bpp RGB 565
                return new int[]{0xF800, 0x07E0, 0x001F};
            case 397319: // 16 bpp ARGB 1555
                return new int[]{0x7C00, 0x03E0, 0x001F, 0x8000};
            case 137224: // 24 bpp RGB
            // These formats carry no alpha mask, so the array has only three entries.
            case 139273: // 32 bpp RGB
                return new int[]{0xFF0000, 0xFF00, 0xFF};
            case 196865: // 1 bpp indexed
                return new int[]{0x1, 0x1, 0x1};
            case 197634: // 4 bpp indexed
                return new int[]{0xF, 0xF, 0xF};
            case 198659: // 8 bpp indexed
                return new int[]{0xFF, 0xFF, 0xFF};
            default: // 32 bpp ARGB and premultiplied ARGB
                return new int[]{0xFF0000, 0xFF00, 0xFF, 0xFF000000};
        }
    }
}
