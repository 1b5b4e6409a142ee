package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing2.Brush;

/**
 * How a run of text is drawn: its font, the brush that fills the glyphs and the scale applied to the
 * glyph outlines.
 */
public class TextStyle {
    private final Font2 font;
    private final Brush brush;
    /**
     * The scale starts at 1, so the outlines stay unscaled until it is set.
     */
    private float scale = 1f;

    public TextStyle(Font2 font, Brush brush) {
        this.font = font;
        this.brush = brush;
    }

    public Font2 getFont() {
        return font;
    }

    public Brush getBrush() {
        return brush;
    }

    public float getFontSize() {
        // This needs a non-null font.
        return font.getSize();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        scale = value;
    }
}
