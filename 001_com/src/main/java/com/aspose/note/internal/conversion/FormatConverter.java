package com.aspose.note.internal.conversion;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.SolidBrush;

/**
 * Turns a style colour into the brush a pen draws with.
 */
public class FormatConverter {
    /**
     * A new SolidBrush on every call; none is cached or shared.
     */
    public static Brush convert(Color2 style) {
        return new SolidBrush(style);
    }
}
