package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps ARGB colours to the index of the nearest palette entry (the exact entry when the palette
 * holds the colour). Results are kept, so repeated colours are looked up once.
 */
public class PaletteMapper {
    private final ColorPalette palette;
    /**
     * Keyed by the full ARGB value, so colours differing only in alpha are looked up separately.
     * The cache is never cleared: results assume the palette's entries stay the same.
     */
    private final Map<Integer, Integer> cache = new HashMap<Integer, Integer>();

    public PaletteMapper(ColorPalette palette) {
        if (palette == null) {
            throw new ArgumentNullException("palette");
        }
        this.palette = palette;
    }

    /** Index of the palette entry nearest to argb. */
    public int map(int argb) {
        Integer index = cache.get(argb);
        if (index == null) {
            // Only colours not yet cached reach the palette search.
            index = palette.getNearestColorIndex(argb);
            cache.put(argb, index);
        }
        return index;
    }

    public int getNearestIndex(int argb) {
        return map(argb);
    }

    public int getIndex(int argb) {
        return map(argb);
    }
}
