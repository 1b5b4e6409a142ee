package com.aspose.note.internal.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * A pen object of a played metafile: its stroke and colour.
 */
public class WmfPen {
    private final Stroke stroke;
    private final Color color;

    public WmfPen(Stroke stroke, Color color) {
        this.stroke = stroke;
        this.color = color;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public Color getColor() {
        return color;
    }

    /**
     * The stroke of a WMF pen style (low 4 bits: 0 solid, 1 dash, 2 dot, 3 dash-dot,
     * 4 dash-dot-dot; cap bits 0x100 square, 0x200 flat; join bits 0x1000 bevel, 0x2000 miter).
     */
    public static Stroke createStroke(short penStyle, short penWidth) {
        // A width of 0 or less gives a 1-unit stroke, so no dash length becomes zero.
        float width = Math.max(penWidth, 1);
        // Flat wins over square when both cap bits are set. With neither bit set, the ends are
        // round.
        int cap = (penStyle & 0x200) != 0 ? BasicStroke.CAP_BUTT
                : (penStyle & 0x100) != 0 ? BasicStroke.CAP_SQUARE : BasicStroke.CAP_ROUND;
        // Miter wins over bevel when both join bits are set. With neither bit set, joins are
        // round.
        int join = (penStyle & 0x2000) != 0 ? BasicStroke.JOIN_MITER
                : (penStyle & 0x1000) != 0 ? BasicStroke.JOIN_BEVEL : BasicStroke.JOIN_ROUND;
        float[] dash;
        switch (penStyle & 0x0F) {
            // Dash lengths scale with the width; for example, width 2 with dash style gives 6 on
            // and 2 off.
            case 1: dash = new float[] { 3 * width, width }; break;
            case 2: dash = new float[] { width, width }; break;
            case 3: dash = new float[] { 3 * width, width, width, width }; break;
            case 4: dash = new float[] { 3 * width, width, width, width, width, width }; break;
            default: dash = null; break;
        }
        // 10 is the miter limit, and the dash pattern starts at phase 0.
        return new BasicStroke(width, cap, join, 10f, dash, 0f);
    }
}
