package com.aspose.note.internal.pngchunks;

import com.aspose.note.internal.imaging.ColorPalette;

/**
 * The PLTE chunk: red, green, blue of each palette entry.
 */
public class PaletteWriter extends ChunkWriter {
    private final ColorPalette palette;

    public PaletteWriter(ColorPalette palette) {
        super("PLTE");
        this.palette = palette;
    }

    @Override
    protected byte[] getData() {
        int[] entries = palette.getEntries();
        // Three bytes per entry, with no padding.
        byte[] data = new byte[entries.length * 3];
        for (int i = 0; i < entries.length; i++) {
            // Entries are taken as ARGB and alpha is dropped; e.g. 0xFF336699 gives 33 66 99.
            data[3 * i] = (byte) (entries[i] >> 16);
            data[3 * i + 1] = (byte) (entries[i] >> 8);
            data[3 * i + 2] = (byte) entries[i];
        }
        return data;
    }
}
