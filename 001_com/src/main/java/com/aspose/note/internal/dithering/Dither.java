/*
 * Base stage of a pixel pipeline that reduces colors to a fixed palette before passing pixels to
 * the next PixelOptions stage. The constructors settle the palette, either the caller's or a
 * default chosen by bit depth, and build one PaletteMapper over it that subclasses use to find the
 * nearest entry. The static create factory picks the subclass from a method code, and the
 * transparency fields let subclasses keep or replace one chosen color through mapTransparent.
 */
package com.aspose.note.internal.dithering;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.imageproc.DefaultPalettes;
import com.aspose.note.internal.imageproc.PaletteMapper;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * Implements an algorithm that converts incoming pixels to a limited pixel format suitable for paletted image formats.
 */
public abstract class Dither implements PixelOptions {
    protected final ColorPalette palette;
    protected final PaletteMapper colorMatcher;
    protected final PixelOptions nextStage;
    /**
     * When false, mapTransparent returns every pixel unchanged and subclasses skip no color.
     */
    protected boolean hasTransparency = false;
    protected final Rectangle2 bounds = new Rectangle2();
    protected int seedColor = 0;
    protected int transparentColor = 0;
    protected int initialReplacement;
    protected int transparentReplacement = 0;

    private final int width;
    private final int height;

    /**
     * A non-null paletteToUse wins and bits is then ignored, so an unsupported bits value only
     * throws when no palette is given.
     */
    protected Dither(int width, int height, int bits, Rectangle2 bounds, PixelOptions nextStage, ColorPalette paletteToUse) {
        this.nextStage = nextStage;
        this.width = width;
        this.height = height;
        bounds.copyTo(this.bounds);

        // Default palette by depth, for example bits 4 selects palette16(false); any value other
        // than 1, 4 or 8, such as 2 or 24, throws ArgumentOutOfRangeException.
        if (paletteToUse == null) {
            switch (bits) {
                case 1:
                    palette = DefaultPalettes.palette2();
                    break;
                case 4:
                    palette = DefaultPalettes.palette16(false);
                    break;
                case 8:
                    palette = DefaultPalettes.palette256(false);
                    break;
                default:
                    throw new ArgumentOutOfRangeException("bits");
            }
        } else {
            palette = paletteToUse;
        }
        // The mapper returns indexes into this palette, which subclasses use to read the matching
        // entry color.
        this.colorMatcher = new PaletteMapper(palette);
    }

    /**
     * The one transparentColor argument sets both seedColor and transparentColor. Likewise transparentReplacement
     * sets both initialReplacement and transparentReplacement.
     */
    protected Dither(int width, int height, int bits, Rectangle2 bounds, PixelOptions nextStage, boolean transparent, int transparentColor, int transparentReplacement, ColorPalette paletteToUse) {
        this(width, height, bits, bounds.copy(), nextStage, paletteToUse);
        hasTransparency = transparent;
        this.seedColor = transparentColor;
        this.transparentColor = transparentColor;
        initialReplacement = transparentReplacement;
        this.transparentReplacement = transparentReplacement;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Method 1 builds an ErrorDiffusionDither with the given palette; method 0 builds a
     * PaletteMapDither, which receives no palette and so always uses the default for bits; any
     * other code throws ArgumentOutOfRangeException.
     */
    public static Dither create(int ditheringMethod, int bits, ColorPalette palette, int w, int h, Rectangle2 bounds, PixelOptions nextStage, boolean hasSeedColor, int transparentColor, int initialReplacement) {
        Dither result;

        switch (ditheringMethod) {
            default:
                throw new ArgumentOutOfRangeException("ditheringMethod");
            case 1:
                result = new ErrorDiffusionDither(w, h, bounds.copy(), bits, palette, nextStage, hasSeedColor, transparentColor, initialReplacement);
                break;
            case 0:
                result = new PaletteMapDither(w, h, bounds.copy(), bits, nextStage, hasSeedColor, transparentColor, initialReplacement);
                break;
        }

        return result;
    }

    public static Dither create(int ditheringMethod, int bits, ColorPalette palette, int w, int h, Rectangle2 bounds, PixelOptions nextStage) {
        // Transparency is off here, so the zero transparentColor and replacement have no effect.
        return create(ditheringMethod, bits, palette, w, h, bounds.copy(), nextStage, false, 0, 0);
    }

    @Override
    public abstract void process(Rectangle2 bounds, int[] pixels, Point2 imgSize, Point2 offset);

    /**
     * Replaces only an exact match of the whole int, alpha included, and only while
     * hasTransparency is set; with transparentColor 0 and replacement 5, pix 0 returns 5 and pix 1
     * returns 1.
     */
    protected int mapTransparent(int pix) {
        int mappedValue = pix;

        if (hasTransparency && pix == transparentColor) {
            mappedValue = transparentReplacement;
        }

        return mappedValue;
    }
}
