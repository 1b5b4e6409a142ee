package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.font3.Pen;

/**
 * Turns a line style of the drawing model into the renderer's pen: its paint, width, caps, join
 * and dashes.
 */
public final class PenFactory {
    private PenFactory() {
    }

    public static Pen createPen(BrushPaint style) {
        // The paint becomes a brush, and the pen's width is the style's width.
        Pen pen = new Pen(BrushFactory.createBrush(style.getPaint()), style.getWidth());
        pen.setStartCap(style.getStartCap());
        pen.setEndCap(style.getEndCap());
        pen.setDashCap(style.getDashCap());
        pen.setLineJoin(style.getLineJoin());
        pen.setMiterLimit(style.getMiterLimit());
        pen.setDashStyle(style.getDashStyle());
        // Only a non-null pattern is passed on; otherwise the pen keeps its own. The offset is set
        // either way.
        if (style.getDashPattern() != null) {
            pen.setDashPattern(style.getDashPattern());
        }
        pen.setDashOffset(style.getDashOffset());
        return pen;
    }
}
