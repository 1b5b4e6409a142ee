package com.aspose.note.internal.drawing;

/**
 * Moves the window origin by an offset.
 */
public final class OffsetRecord extends PointRecord {
    OffsetRecord() {
    }

    /**
     * PointRecord stores these with y before x.
     */
    public OffsetRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getType() {
        return 0x020F;
    }
}
