package com.aspose.note.internal.drawing;

/**
 * Moves the window origin by an offset. The two 16-bit values are stored y first.
 */
public final class OffsetRecord extends Record {
    private int x;
    private int y;

    OffsetRecord() {
    }

    public OffsetRecord(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public void read(byte[] data, int offset, int recordSize) {
        y = RecordIo.readShort(data, offset);
        x = RecordIo.readShort(data, offset + 2);
    }

    @Override
    public int getType() {
        return 0x020F;
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public int write(byte[] data, int offset) {
        RecordIo.writeShort(data, offset, (short) y);
        RecordIo.writeShort(data, offset + 2, (short) x);
        return offset + 4;
    }
}
