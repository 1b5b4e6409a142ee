package com.aspose.note.internal.fonts2;

/**
 * A face a font source has opened, kept so the file is parsed once.
 */
public class CachedFont {
    private final FontFile font;

    /**
     * Keeps the opened face so that later lookups reuse the parsed file.
     */
    public CachedFont(FontFile font) {
        this.font = font;
    }

    public FontFile getFont() {
        return this.font;
    }
}
