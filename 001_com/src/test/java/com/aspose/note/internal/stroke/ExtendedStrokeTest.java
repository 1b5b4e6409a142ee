package com.aspose.note.internal.stroke;

import org.junit.jupiter.api.Test;

import java.awt.BasicStroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import static org.junit.jupiter.api.Assertions.*;

class ExtendedStrokeTest {

    @Test
    void insetStaysInsideAndPenTransformWidensTheNib() {
        Rectangle2D square = new Rectangle2D.Float(0, 0, 10, 10);
        // Width 2 inside a 10x10 square keeps the bounds at the square; a centred pen would grow
        // them by 1 on each side.
        Rectangle2D inset = new ExtendedStroke(2f, 0, 0, BasicStroke.JOIN_MITER, 10f, null, 0f, 1, null, null, 0, null)
                .createStrokedShape(square).getBounds2D();
        assertEquals(square, inset);
        // an open line has no inside: the inset pen strokes it centred
        Rectangle2D line = new ExtendedStroke(2f, 0, 0, BasicStroke.JOIN_MITER, 10f, null, 0f, 1, null, null, 0, null)
                .createStrokedShape(new Line2D.Float(0, 5, 10, 5)).getBounds2D();
        // A centred 2-wide pen on y = 5 covers y 4..6.
        assertEquals(new Rectangle2D.Double(0, 4, 10, 2), line);

        // a pen scaled by 3 horizontally makes a vertical line 3 times as wide
        Rectangle2D wide = new ExtendedStroke(2f, 0, 0, BasicStroke.JOIN_MITER, 10f, null, 0f,
                AffineTransform.getScaleInstance(3, 1), null, 0).createStrokedShape(new Line2D.Float(5, 0, 5, 10)).getBounds2D();
        // Width 2 times horizontal scale 3 is 6.
        assertEquals(6.0, wide.getWidth(), 1e-4);
    }

    @Test
    void anchorCapsReachPastTheEndsOfOpenLines() {
        Line2D line = new Line2D.Float(0, 0, 10, 0);
        Rectangle2D flat = new ExtendedStroke(2f, 0, 0, BasicStroke.JOIN_MITER, 10f, null, 0f, 0, null, null, 0, null)
                .createStrokedShape(line).getBounds2D();
        // Without caps the bounds end exactly at the 10-unit line.
        assertEquals(10.0, flat.getWidth(), 1e-4);
        // round anchors of radius 2 (the pen width) on both ends
        Rectangle2D round = new ExtendedStroke(2f, 0, 0x12, BasicStroke.JOIN_MITER, 10f, null, 0f, 0, null, null, 0, null)
                .createStrokedShape(line).getBounds2D();
        // 10 + 2 + 2 = 14 wide; the cap radius of 2 also makes the height 4.
        assertEquals(14.0, round.getWidth(), 1e-3);
        assertEquals(4.0, round.getHeight(), 1e-3);
    }
}
