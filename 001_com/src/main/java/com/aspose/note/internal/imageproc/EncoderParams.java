package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.imaging.ColorPalette;

/**
 * Layout of raw pixel data: the pixel format (color model), the bytes per row (stride), the bit
 * position the first pixel of a row starts at, and for indexed formats the palette, how colours
 * are mapped into it (converter, dithering method) and the index used for colours it cannot map.
 */
public class EncoderParams {
    /**
     * This is a plain holder: the setters check nothing, so keeping format, stride, palette and
     * fallback index consistent is up to the caller.
     */
    private ColorModel2 colorModel;
    private ColorPalette palette;
    private int stride;
    private int bitOffset;
    private int ditheringMethod;
    private int fallbackIndex;
    private PaletteMapper indexedColorConverter;

    public ColorModel2 getColorModel() {
        return colorModel;
    }

    public void setColorModel(ColorModel2 value) {
        colorModel = value;
    }

    public ColorPalette getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette value) {
        palette = value;
    }

    /** Bytes per row of the data. */
    public int getStride() {
        return stride;
    }

    /**
     * Stride can be larger than the pixel bytes of a row when rows are padded.
     */
    public void setStride(int value) {
        stride = value;
    }

    /** Bit of the first byte of a row where its first pixel starts. */
    public int getBitOffset() {
        return bitOffset;
    }

    public void setBitOffset(int value) {
        bitOffset = value;
    }

    /** 0: nearest palette colour, 1: error diffusion (dithering.Dither.create). */
    public int getDitheringMethod() {
        return ditheringMethod;
    }

    public void setDitheringMethod(int value) {
        ditheringMethod = value;
    }

    public int getFallbackIndex() {
        return fallbackIndex;
    }

    public void setFallbackIndex(int value) {
        fallbackIndex = value;
    }

    /** Maps ARGB colours to palette indices; null means nearest match in the palette. */
    public PaletteMapper getIndexedColorConverter() {
        return indexedColorConverter;
    }

    public void setIndexedColorConverter(PaletteMapper value) {
        indexedColorConverter = value;
    }
}
