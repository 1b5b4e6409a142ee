/*
 * Computes a font's vertical metrics once, at construction, scaling the font's design units to the
 * descriptor's point size. No setter exists, so the values stay fixed for the life of the object.
 * FontDescriptor creates one lazily and reads strikeoutPosition as the effective size for
 * subscript and strikeoutThickness for superscript, so both give 0.66 times the size.
 */
package com.aspose.note;

/**
 * Contains font metric information.
 */
class FontDescriptorMetrics {
    private float ascent;
    private float descent;
    private float leading;
    private GlyphMetrics spacing;
    private float underlineThickness;
    private float strikeoutPosition;
    private float underlinePosition;
    private float strikeoutThickness;

    public FontDescriptorMetrics(FontDescriptor descriptor) {
        initialize(descriptor);
    }

    /**
     * Gets the ascent.
     */
    public float getAscent() {
        return ascent;
    }

    /**
     * Gets the descent.
     */
    public float getDescent() {
        return descent;
    }

    /**
     * Gets the leading.
     */
    public float getLeading() {
        return leading;
    }

    /**
     * Gets the spacing metrics.
     */
    public GlyphMetrics getSpacing() {
        return spacing;
    }

    /**
     * Gets the thickness of the underline.
     */
    public float getUnderlineThickness() {
        return underlineThickness;
    }

    /**
     * Gets the position of the strikeout.
     */
    public float getStrikeoutPosition() {
        return strikeoutPosition;
    }

    /**
     * Gets the position of the underline.
     */
    public float getUnderlinePosition() {
        return underlinePosition;
    }

    /**
     * Gets the thickness of the strikeout.
     */
    public float getStrikeoutThickness() {
        return strikeoutThickness;
    }

    private void initialize(FontDescriptor descriptor) {
        float ascentUnits = descriptor.getAscent();
        float emUnits = descriptor.getFont().getEmHeight(descriptor.getCharset());
        // Design units scale by size over em height: with size 12, ascent 1800 and em height 2048
        // this gives 12 * 1800 / 2048 = 10.546875. Descent and leading use the same ratio, with
        // leading taken from the line height.
        ascent = (descriptor.getSize() * ascentUnits) / emUnits;
        descent = (descriptor.getSize() * descriptor.getDescent()) / emUnits;
        leading = (descriptor.getSize() * descriptor.getLineHeight()) / emUnits;
        spacing = GlyphMetrics.forDescriptor(descriptor);
        underlineThickness = ascentUnits * 0.141f;
        underlinePosition = ascentUnits * 0.35f;
        strikeoutPosition = ascentUnits * 0.66f;
        strikeoutThickness = ascentUnits * 0.66f;

        // Multiplying by ascentUnits above and dividing by it here cancel out, so each value ends
        // as the size times its factor, for example 12 * 0.141 = 1.692 for the underline
        // thickness. An ascent of zero gives 0 / 0, which is NaN for floats.
        underlineThickness = (descriptor.getSize() * underlineThickness) / ascentUnits;
        strikeoutPosition = (descriptor.getSize() * strikeoutPosition) / ascentUnits;
        underlinePosition = (descriptor.getSize() * underlinePosition) / ascentUnits;
        strikeoutThickness = (descriptor.getSize() * strikeoutThickness) / ascentUnits;
    }
}
