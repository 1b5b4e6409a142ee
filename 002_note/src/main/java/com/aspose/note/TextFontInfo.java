/*
 * Holds a font face, point size, style and size mode for text, and turns them into a sized font
 * and paint for drawing. Raw ascent, descent, line gap and advance come from the font holder using
 * a style the face actually has. FontScaleMetrics scales those values to the point size and is
 * computed on first use, then cached. Size modes 1 and 2 switch the effective size to the metrics'
 * superscript size.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.FontNameHolder;
import com.aspose.note.internal.drawing.FontOptions;
import com.aspose.note.internal.drawing.Paint;
import com.aspose.note.internal.fonts.FontFactory;

import java.awt.Font;
import java.lang.reflect.Constructor;

class TextFontInfo {

    private FontScaleMetrics metrics;
    private FontNameHolder nativeFont;
    private float size;
    private int style;
    private int sizeMode;

    public TextFontInfo(FontNameHolder font, float size, int style) {
        this(font, size, style, 0);
    }


    public TextFontInfo(FontNameHolder font, float size, int style, int sizeMode) {
        nativeFont = font;
        this.size = size;
        this.style = style;
        this.sizeMode = sizeMode;
    }

    public TextFontInfo(Font font, float size, int style, int sizeMode) {
        // Reaches a FontOptions constructor through reflection to get its name holder. Any failure
        // there falls back to a holder built from the family name only.
        try {
            Constructor constructor = FontOptions.class.getDeclaredConstructor(Font.class);
            constructor.setAccessible(true);
            FontOptions options = (FontOptions)constructor.newInstance(font);
            nativeFont = options.getFontNameHolder();
        } catch (Exception e) {
            nativeFont = new FontNameHolder(font.getFamily());
        }

        this.size = size;
        this.style = style;
        this.sizeMode = sizeMode;
    }

    public float getSize() {
        return this.size;
    }

    /**
     * With size 10 and mode 1 or 2 the result is 6.6, the superscript size of 0.66 × size. Any
     * other mode returns the size unchanged.
     */
    public float getEffectiveSize() {
        float effectiveSize = this.size;
        if(this.sizeMode == 1) {
            effectiveSize = this.getMetrics().getSuperscriptSize();
        } else if(this.sizeMode == 2) {
            effectiveSize = this.getMetrics().getSuperscriptSize();
        }

        return effectiveSize;
    }

    public int getStyle() {
        return this.style;
    }
    /**
     * The metrics are created on the first call and reused. Every field they read is set only in
     * the constructors, so the cached values stay valid.
     */
    public FontScaleMetrics getMetrics() {
        if(this.metrics == null) {
            this.metrics = new FontScaleMetrics(this);
        }

        return this.metrics;
    }

    public FontNameHolder getNativeFont() {
        return this.nativeFont;
    }

    public int getSizeMode() {
        return this.sizeMode;
    }

    public FontOptions toNativeFont() {
        // Applies the same effective-size rule as getEffectiveSize before building the font from
        // the family name and style.
        float effectiveSize = this.size;
        if(this.sizeMode == 1) {
            effectiveSize = this.getMetrics().getSuperscriptSize();
        } else if(this.sizeMode == 2) {
            effectiveSize = this.getMetrics().getSuperscriptSize();
        }

        return FontFactory.createFont(this.nativeFont.getFamilyName(), effectiveSize, this.style);
    }

    /**
     * A paint that draws and measures text in this font at its effective size.
     */
    public Paint createPaint() {
        return new Paint(toNativeFont());
    }

    public int getAscent() {
        // Each raw metric is read for a style the face supports, which is not always the requested
        // one.
        int style = this.resolveStyleIndex();
        return this.nativeFont.getAscent(style);
    }

    public int getDescent() {
        int style = this.resolveStyleIndex();
        return this.nativeFont.getDescent(style);
    }

    public int getLineGap() {
        int style = this.resolveStyleIndex();
        return this.nativeFont.getLineGap(style);
    }

    public int getAdvance() {
        int style = this.resolveStyleIndex();
        return this.nativeFont.getAdvance(style);
    }

    private int resolveStyleIndex() {
        // Tries the requested style first, then 0, 1, 2, 8 and 4 in that order, and returns 0 when
        // the face reports none of them. For a request of 3 on a face with only 1 and 2, the
        // result is 1.
        int style = 0;
        if(this.nativeFont.hasStyle(this.style)) {
            style = this.style;
        } else if(this.nativeFont.hasStyle(0)) {
            style = 0;
        } else if(this.nativeFont.hasStyle(1)) {
            style = 1;
        } else if(this.nativeFont.hasStyle(2)) {
            style = 2;
        } else if(this.nativeFont.hasStyle(8)) {
            style = 8;
        } else if(this.nativeFont.hasStyle(4)) {
            style = 4;
        }

        return style;
    }
}
