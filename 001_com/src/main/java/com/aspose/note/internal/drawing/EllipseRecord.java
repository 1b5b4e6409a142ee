package com.aspose.note.internal.drawing;

import java.awt.Rectangle;

/**
 * Draws the ellipse inside a rectangle with the current pen and fills it with the current brush.
 */
public final class EllipseRecord extends RectangleRecord {
    EllipseRecord() {
    }

    public EllipseRecord(Rectangle bounds) {
        super(bounds);
    }

    @Override
    public int getType() {
        return 0x0418;
    }
}
