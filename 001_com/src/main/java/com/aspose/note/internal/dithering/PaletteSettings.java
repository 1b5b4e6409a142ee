/*
 * Holds palette choices: a transparent index, bits per pixel and a palette. Bits per pixel starts
 * at 1 and accepts only 1, 4 or 8, the depths for which Dither's constructor has default palettes.
 */
package com.aspose.note.internal.dithering;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.system.exceptions.NotSupportedException;

public class PaletteSettings {
    private int transparentIndex;
    private int bitsPerPixel = 1;
    private ColorPalette palette;

    public int getTransparentIndex() {
        return transparentIndex;
    }
    public void setTransparentIndex(int value) {
        transparentIndex = value;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }
    public void setBitsPerPixel(int value) {
        // Any other value throws NotSupportedException and the previous value stays.
        if (value != 1 && value != 4 && value != 8)
            throw new NotSupportedException();
        bitsPerPixel = value;
    }
    
    public ColorPalette getPalette() { return palette; }
    public void setPalette(ColorPalette value) { palette = value; }
}
