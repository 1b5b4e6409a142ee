package com.aspose.note.internal.pngpixels;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.png.PngImageInfo;

/**
 * ARGB pixels of a palette PNG image: each sample is an index into the palette; indices outside
 * it give transparent black.
 */
public class IndexedPixelWriter extends PngPixelWriter {
    private final int[] entries;

    public IndexedPixelWriter(PixelOptions target, ColorPalette palette, PngImageInfo info) {
        super(target, info);
        // Palette entries are read once here and used directly as ARGB values.
        this.entries = palette.getEntries();
    }

    @Override
    protected int toArgb(byte[] data, int offset) {
        int index = data[offset] & 0xFF;
        // An index past the palette's length gives 0, transparent black, and does not fail.
        return index < entries.length ? entries[index] : 0;
    }
}
