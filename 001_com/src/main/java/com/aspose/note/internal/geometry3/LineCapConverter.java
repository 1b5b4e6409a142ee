package com.aspose.note.internal.geometry3;

import java.awt.BasicStroke;

/**
 * Line cap codes (0 flat, 1 square, 2 round, 3 triangle, 0x10.. anchors) as java stroke caps.
 */
public final class LineCapConverter {
    private LineCapConverter() {
    }

    /** Square and square anchor give a square cap, round and round anchor a round one, all else butt. */
    public static int toAwt(int lineCap) {
        // Triangle, the other anchors and unknown codes all fall to butt, like flat, because
        // BasicStroke has only three caps.
        switch (lineCap) {
            case 1:
            case 0x11:
                return BasicStroke.CAP_SQUARE;
            case 2:
            case 0x12:
                return BasicStroke.CAP_ROUND;
            default:
                return BasicStroke.CAP_BUTT;
        }
    }
}
