package com.aspose.note.internal.converters;

import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.font3.Pen;

/**
 * Turns a pen of the page model (drawing2.FormatAction) into the renderer's pen: its brush,
 * width, alignment, caps, join, miter limit and dashes.
 */
public final class RegionConverter {
    private RegionConverter() {
    }

    public static Pen toNative(FormatAction format) {
        if (format == null) {
            return null;
        }
        // The brush is converted first; a null model brush gives the pen a null brush.
        Pen pen = new Pen(BitmapConverter.toNative(format.getBrush()), format.getWidth());
        pen.setAlignment(format.getAlignment());
        pen.setStartCap(format.getStartCap());
        pen.setEndCap(format.getEndCap());
        pen.setDashCap(format.getDashCap());
        pen.setLineJoin(format.getLineJoin());
        pen.setMiterLimit(format.getMiterLimit());
        pen.setDashStyle(format.getDashStyle());
        // A dash pattern is set only when the model has one; otherwise the pen's own pattern
        // stays.
        if (format.getDashPattern() != null) {
            pen.setDashPattern(format.getDashPattern());
        }
        pen.setDashOffset(format.getDashOffset());
        return pen;
    }
}
