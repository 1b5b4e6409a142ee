package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.imaging.ColorPalette;

/**
 * A palette made from an array of ARGB colours (the array itself is kept).
 */
public class PixelArray extends ColorPalette {
    public PixelArray(int[] argb) {
        // An image accepts this palette only when it has at least one colour (validatePalette).
        super(argb);
    }
}
