package com.aspose.note.internal.imaging;

/**
 * The colour table of an indexed image: ARGB colours by index, with lookups of a colour's index.
 */
public class ColorPalette {
    private final int[] entries;

    public ColorPalette(int[] entries) {
        // The array is kept, not copied, so changes the caller makes show in the palette.
        this.entries = entries;
    }

    /** The colours (ARGB), in index order; the table itself, not a copy. */
    public int[] getEntries() {
        return entries;
    }

    public int[] getPixels() {
        return entries;
    }

    public int getSize() {
        return entries.length;
    }

    public int getCount() {
        return entries.length;
    }

    public int getEntriesCount() {
        return entries.length;
    }

    /** The ARGB colour at index. */
    public int getColor(int index) {
        // An index outside 0 to size - 1 throws ArrayIndexOutOfBoundsException.
        return entries[index];
    }

    public int getArgbColor(int index) {
        return entries[index];
    }

    public int getArgb32Color(int index) {
        return entries[index];
    }

    /** The index of exactly that ARGB colour; -1 when the palette lacks it. */
    public int indexOf(int argb) {
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == argb) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index of the colour closest to argb: the least sum of squared differences of alpha,
     * red, green and blue; the first such index on a tie.
     */
    public int getNearestColorIndex(int argb) {
        // An empty palette returns 0, which is no valid index in it.
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < entries.length; i++) {
            long distance = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                // One channel per shift: blue at 0, green at 8, red at 16, alpha at 24. A red of
                // 0x0A against 0x00 adds 100.
                int d = ((entries[i] >>> shift) & 0xff) - ((argb >>> shift) & 0xff);
                distance += (long) d * d;
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
                // Nothing beats an exact match, so the search stops there.
                if (distance == 0) {
                    break;
                }
            }
        }
        return best;
    }

    public int getNearestIndex(int argb) {
        return getNearestColorIndex(argb);
    }
}
