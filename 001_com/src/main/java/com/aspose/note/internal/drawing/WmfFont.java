package com.aspose.note.internal.drawing;

import java.awt.Font;

/**
 * A font object of a played metafile: the java font of a logical font.
 */
public class WmfFont {
    private final Font font;

    public WmfFont(RenderTarget target, LogFont logFont) {
        // The font is built once and kept for this object's lifetime.
        this.font = logFont.toFont();
    }

    public Font getFont() {
        return font;
    }
}
