package com.aspose.note.internal.drawing;

import com.aspose.note.internal.system.Disposable;

import java.awt.Font;

/**
 * What text is measured and drawn with: the font of the text run.
 */
public class Paint implements Disposable {
    private FontOptions font;

    public Paint(FontOptions font) {
        this.font = font;
    }

    /** The java font for the paint's font; null once the paint is disposed. */
    public Font getFont() {
        // Callers must allow for null here once dispose has run.
        return font == null ? null : font.getAwtFont();
    }

    @Override
    public void dispose() {
        // This drops the reference only; the font object itself is left untouched.
        font = null;
    }
}
