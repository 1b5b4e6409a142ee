package com.aspose.note.internal.drawing;

/**
 * Moves the current position to a point.
 */
public final class MoveToRecord extends PointRecord {
    MoveToRecord() {
    }

    /**
     * PointRecord stores these with y before x.
     */
    public MoveToRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getType() {
        return 0x0214;
    }
}
