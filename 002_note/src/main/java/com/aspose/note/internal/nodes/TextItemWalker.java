package com.aspose.note.internal.nodes;

import com.aspose.note.internal.content.CachedObject;
import com.aspose.note.internal.content.TextItem;

/**
 * Walks a text item drawn glyph by glyph (its shading holds the glyph of each character, in
 * order). advance() hands each character that has a glyph to drawGlyph(character index, glyph
 * index in the run) and each one without to drawGlyphAt(character index); an item without text
 * hands over its glyphs alone.
 */
public abstract class TextItemWalker {
    private final TextItem item;
    private final GlyphRun run;

    protected TextItemWalker(TextItem item) {
        this.item = item;
        // The run is built once here, so its glyph count stays fixed for this walker.
        this.run = new GlyphRun(item);
    }

    public void advance() {
        String text = getText();
        // Text length drives the loop when there is text. For example, "abc" with 2 glyphs calls
        // drawGlyph(0, 0), drawGlyph(1, 1) and then drawGlyphAt(2). getText may be overridden.
        int count = text == null || text.length() == 0 ? run.getCount() : text.length();
        for (int i = 0; i < count; i++) {
            // Character i always uses glyph i. When text is present, glyphs past its length are
            // never handed over.
            if (i < run.getCount()) {
                drawGlyph(i, i);
            } else {
                drawGlyphAt(i);
            }
        }
    }

    /**
     * Draws the glyph gid of the run for the character at index i.
     */
    protected abstract void drawGlyph(int i, int gid);

    /**
     * Draws the character at the given index, which has no glyph in the run.
     */
    protected abstract void drawGlyphAt(int glyphIndex);

    public String getText() {
        return item.getText();
    }

    public GlyphRun getRun() {
        return run;
    }

    /**
     * The glyphs of the item with their advances. The stored run keeps no displacement of its own,
     * so each glyph sits on the pen position (offsets 0).
     */
    public static final class GlyphRun {
        private final CachedObject[] glyphs;
        private final float[] advances;
        private final float[] offsetsX;
        private final float[] offsetsY;

        GlyphRun(TextItem item) {
            // Null or empty shading gives an empty array rather than null, so getCount returns 0.
            this.glyphs = item.getShading() == null || item.getShading().isEmpty()
                    ? new CachedObject[0] : item.getShading().getObjects();
            // Advances are kept only when the item has text; otherwise getAdvance returns -1 for
            // every glyph.
            this.advances = item.getText() == null || item.getText().length() == 0
                    ? new float[0] : item.getAdvances();
            // Both offset arrays match the glyph count and stay all zero.
            this.offsetsX = new float[glyphs.length];
            this.offsetsY = new float[glyphs.length];
        }

        public int getCount() {
            return glyphs.length;
        }

        public CachedObject getGlyph(int gid) {
            // Out-of-range indexes return null here, whereas getX and getY throw for them.
            return gid >= 0 && gid < glyphs.length ? glyphs[gid] : null;
        }

        public float getX(int gid) {
            return offsetsX[gid];
        }

        public float getY(int gid) {
            return offsetsY[gid];
        }

        /**
         * The advance of the glyph in points, or -1 when the item's text gives none for it.
         */
        public float getAdvance(int gid) {
            return gid >= 0 && gid < advances.length ? advances[gid] : -1;
        }
    }
}
