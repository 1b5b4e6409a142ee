package com.aspose.note.internal.fonts2;

/**
 * The per-glyph metrics a cmap subtable looks up while it builds the glyph map: the advance widths
 * of the font's horizontal metrics table. Glyphs past the last full metric take its advance.
 */
public class GlyphQuery {
    private final int[] advanceWidths;

    public GlyphQuery(int[] advanceWidths) {
        this.advanceWidths = advanceWidths;
    }

    /**
     * Zero for an empty table or a negative index. An index past the end takes the last width,
     * e.g. widths {500, 600} give 600 for glyph 5.
     */
    public int getAdvanceWidth(int glyphIndex) {
        if (this.advanceWidths.length == 0 || glyphIndex < 0) {
            return 0;
        }
        return this.advanceWidths[Math.min(glyphIndex, this.advanceWidths.length - 1)];
    }
}
