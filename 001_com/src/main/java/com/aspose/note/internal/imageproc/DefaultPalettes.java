package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.imaging.ColorPalette;

/**
 * The palettes used when an image gives none: black and white, 16 colours (the VGA set) or 16
 * greys, 256 colours (the 6x6x6 colour cube and 40 greys) or 256 greys. All entries are opaque.
 */
public final class DefaultPalettes {
    private static final int[] VGA16 = {
        0xFF000000, 0xFF800000, 0xFF008000, 0xFF808000, 0xFF000080, 0xFF800080, 0xFF008080, 0xFFC0C0C0,
        0xFF808080, 0xFFFF0000, 0xFF00FF00, 0xFFFFFF00, 0xFF0000FF, 0xFFFF00FF, 0xFF00FFFF, 0xFFFFFFFF
    };

    private DefaultPalettes() {
    }

    /** The palette of an image that has none: 256 colours. */
    public static ColorPalette getDefault() {
        return palette256(false);
    }

    public static ColorPalette palette2() {
        return new PixelArray(new int[] { 0xFF000000, 0xFFFFFFFF });
    }

    public static ColorPalette palette16(boolean grayscale) {
        // The table is cloned, so the palette does not share the static table.
        return new PixelArray(grayscale ? grays(16) : VGA16.clone());
    }

    public static ColorPalette palette256(boolean grayscale) {
        if (grayscale) {
            return new PixelArray(grays(256));
        }
        int[] entries = new int[256];
        int i = 0;
        for (int r = 0; r < 6; r++) {
            for (int g = 0; g < 6; g++) {
                for (int b = 0; b < 6; b++) {
                    // Steps of 51 put each channel at 0, 51, ..., 255, which is six levels.
                    entries[i++] = 0xFF000000 | (r * 51 << 16) | (g * 51 << 8) | b * 51;
                }
            }
        }
        // grays(42) steps by about 6.2. Dropping its two ends, black and white, which the cube
        // already has, leaves 40, and 216 + 40 = 256.
        int[] grays = grays(42);
        for (int k = 1; k < 41; k++) {
            entries[i++] = grays[k];
        }
        return new PixelArray(entries);
    }

    /** count opaque greys from black to white, evenly spaced. */
    private static int[] grays(int count) {
        int[] entries = new int[count];
        for (int i = 0; i < count; i++) {
            // count must be at least 2, because 1 divides by zero. Count 16 gives steps of 17: 0,
            // 17, ..., 255.
            int v = i * 255 / (count - 1);
            entries[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
        }
        return entries;
    }
}
