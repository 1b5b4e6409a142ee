package com.aspose.note.internal.fonts2;

/**
 * A character of a font with the glyph the cmap gives it and that glyph's advance width in font
 * units.
 */
public class Glyph {
    private final char character;
    private final int glyphIndex;
    private final int advanceWidth;

    public Glyph(char character, int glyphIndex, int advanceWidth) {
        this.character = character;
        this.glyphIndex = glyphIndex;
        this.advanceWidth = advanceWidth;
    }

    public char getCharacter() {
        return this.character;
    }

    public int getGlyphIndex() {
        return this.glyphIndex;
    }

    /**
     * In font units; scaled to a size as advance / unitsPerEm × size, e.g. 1229 at 2048 units and
     * 10 pt gives 6.0.
     */
    public int getAdvanceWidth() {
        return this.advanceWidth;
    }
}
