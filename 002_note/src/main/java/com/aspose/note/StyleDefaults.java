package com.aspose.note;

import com.aspose.note.internal.layout.DefaultFonts;

/**
 * The style of ordinary paragraph text: the default font at its default size and colour.
 */
class StyleDefaults {
    /**
     * Each call gives a new style, which the caller may change.
     */
    static ParagraphStyle getParagraphStyle() {
        ParagraphStyle style = new ParagraphStyle();
        style.setFontName(DefaultFonts.defaultFontName);
        // Size and colour are read on every call, so each style takes the DefaultFonts values
        // current at that moment.
        style.setFontSize(DefaultFonts.getDefaultFontSize());
        style.setFontColorInternal(DefaultFonts.getDefaultColor());
        return style;
    }
}
