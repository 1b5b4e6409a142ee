package com.aspose.note.internal.colorconversion;

import com.aspose.note.internal.imageproc.ColorModel2;
import com.aspose.note.internal.imageproc.PaletteMapper;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.system.exceptions.ArgumentException;

/**
 * Makes the converter between the pixel format of an image's data and the one a reader asks for.
 */
public final class ColorConverters {
    private ColorConverters() {
    }

    /**
     * width, height, sourceStride: the image the data comes from (the area must lie inside it);
     * area and bitOffset: the part converted; lineSize: bytes per converted row (0: packed);
     * targetStride: the stride the reader gives for whole rows, used when lineSize is 0.
     */
    public static ColorConverter create(int width, int height, int sourceStride, ColorPalette sourcePalette,
                                        ColorModel2 sourceFormat, Rectangle2 area, int bitOffset, ColorModel2 targetFormat,
                                        int lineSize, int targetStride, ColorPalette targetPalette, int ditheringMethod,
                                        PaletteMapper indexedConverter) {
        // A right or bottom equal to width or height is allowed, so both work as exclusive bounds.
        if (area.getLeft() < 0 || area.getTop() < 0 || area.getRight() > width || area.getBottom() > height) {
            throw new ArgumentException("The area lies outside the image.", "area");
        }
        // Checked only for a positive stride; the long product keeps wide rows from overflowing,
        // and bitOffset is not counted.
        if ((long) area.getWidth() * sourceFormat.getBitsPerPixel() > (long) sourceStride * 8 && sourceStride > 0) {
            throw new ArgumentException("The source rows are shorter than the area.", "sourceStride");
        }
        // With lineSize 0 the reader's targetStride is used; if that is also 0, the converter
        // packs rows.
        return new ColorConverter(sourceFormat, sourcePalette, bitOffset, targetFormat,
                lineSize > 0 ? lineSize : targetStride, targetPalette, ditheringMethod, indexedConverter);
    }
}
