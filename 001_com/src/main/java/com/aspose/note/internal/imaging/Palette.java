package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.Color2;

/**
 * The colour table of an indexed image with its flags (1: entries carry alpha, 2: grey scale,
 * 4: halftone).
 */
public final class Palette {
    private final int flags;
    private final Color2[] entries;

    private Palette(int flags, Color2[] entries) {
        this.flags = flags;
        this.entries = entries;
    }

    /** A grey-scale palette of count entries, running from black to white. */
    public static Palette create(int count) {
        Color2[] entries = new Color2[count];
        for (int i = 0; i < count; i++) {
            // Levels spread evenly over 0 to 255; count 4 gives 0, 85, 170, 255. A single entry is
            // black, and count 0 gives no entries.
            int level = count > 1 ? i * 255 / (count - 1) : 0;
            entries[i] = Color2.fromArgb(255, level, level, level);
        }
        // Flag 2 marks the palette as grey scale.
        return new Palette(2, entries);
    }

    /** The palette of an image that has none: no entries. */
    public static Palette createDefault() {
        return new Palette(0, new Color2[0]);
    }

    public static Palette create(int flags, Color2[] entries) {
        // The array is kept as given, so later changes to it show in the palette.
        return new Palette(flags, entries);
    }

    public Color2[] getEntries() {
        return entries;
    }

    public int getFlags() {
        return flags;
    }
}
