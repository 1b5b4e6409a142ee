package com.aspose.note.internal.geometry3;

import java.awt.BasicStroke;

/**
 * Line join codes (0 miter, 1 bevel, 2 round, 3 clipped miter) as java stroke joins.
 */
public final class LineJoinConverter {
    private LineJoinConverter() {
    }

    public static int toAwt(int lineJoin) {
        switch (lineJoin) {
            case 1:
                return BasicStroke.JOIN_BEVEL;
            case 2:
                return BasicStroke.JOIN_ROUND;
            // Miter, clipped miter and unknown codes all land here; BasicStroke has no clipped
            // miter.
            default:
                return BasicStroke.JOIN_MITER;
        }
    }
}
