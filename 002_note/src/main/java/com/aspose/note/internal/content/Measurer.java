package com.aspose.note.internal.content;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;

/**
 * Measures the advance of each character of a text item in its font.
 */
public class Measurer {
    /**
     * Identity transform with antialiasing and fractional metrics, so advances are not rounded to
     * whole pixels.
     */
    static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private final TextItem item;
    /**
     * Null until execute has run.
     */
    private float[] result;

    public Measurer(TextItem item) {
        this.item = item;
    }

    static Font toFont(com.aspose.note.internal.drawing.Font2 font) {
        // Keeps only the bold and italic bits of the style. The font is created at size 1, then
        // derived to the float size, because the Font constructor takes only an int size.
        return new Font(font.getName(), font.getStyle() & (Font.BOLD | Font.ITALIC), 1).deriveFont(font.getSize());
    }

    public void execute() {
        String text = item.getText();
        GlyphVector glyphs = toFont(item.getFont()).createGlyphVector(CONTEXT, text);
        // One entry per glyph of the vector.
        result = new float[glyphs.getNumGlyphs()];
        for (int i = 0; i < result.length; i++) {
            result[i] = glyphs.getGlyphMetrics(i).getAdvanceX();
        }
    }

    /**
     * The advance of each glyph, in points.
     */
    public float[] getResult() {
        return result;
    }
}
