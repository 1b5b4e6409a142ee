package com.aspose.note;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * Where underline and strikeout lines of a font sit, as distances above the baseline, and how
 * thick they are, in points at the font size.
 */
class TextDecorations {
    private final float underlinePosition;
    private final float underlineThickness;
    private final float strikeoutPosition;
    private final float strikeoutThickness;

    private TextDecorations(LineMetrics metrics) {
        // LineMetrics measures offsets downward from the baseline, so negating gives heights above
        // it; an underline below the baseline comes out negative.
        this.underlinePosition = -metrics.getUnderlineOffset();
        this.underlineThickness = metrics.getUnderlineThickness();
        this.strikeoutPosition = -metrics.getStrikethroughOffset();
        this.strikeoutThickness = metrics.getStrikethroughThickness();
    }

    /**
     * Reads the lines of the font's family in its bold and italic style (style bits 1 and 2).
     */
    static TextDecorations from(TextFontInfo measure) {
        // The int-size constructor is given 1, and deriveFont then sets the float size it cannot
        // carry; & 3 keeps only the bold and italic bits.
        Font font = new Font(measure.getNativeFont().getFamilyName(), measure.getStyle() & 3, 1)
                .deriveFont(measure.getSize());
        // Identity transform, antialiasing and fractional metrics, so the values do not depend on
        // a screen's resolution.
        return new TextDecorations(font.getLineMetrics("x", new FontRenderContext(null, true, true)));
    }

    public float getUnderlinePosition() {
        return underlinePosition;
    }

    public float getUnderlineThickness() {
        return underlineThickness;
    }

    public float getStrikeoutPosition() {
        return strikeoutPosition;
    }

    public float getStrikeoutThickness() {
        return strikeoutThickness;
    }
}
