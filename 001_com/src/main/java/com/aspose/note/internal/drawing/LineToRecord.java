package com.aspose.note.internal.drawing;

/**
 * Draws a line from the current position to a point and moves the position there.
 */
public final class LineToRecord extends PointRecord {
    LineToRecord() {
    }

    public LineToRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getType() {
        return 0x0213;
    }
}
