package com.aspose.note.internal.drawing;

/**
 * A record holding one point; the two 16-bit values are stored y first.
 */
public abstract class PointRecord extends Record {
    private int x;
    private int y;

    PointRecord() {
    }

    PointRecord(int x, int y) {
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
        // Read and write both use y then x. Changing one side alone breaks the round trip.
        y = RecordIo.readShort(data, offset);
        x = RecordIo.readShort(data, offset + 2);
    }

    @Override
    public int getSize() {
        // This must match the 4 bytes that write advances.
        return 4;
    }

    @Override
    public int write(byte[] data, int offset) {
        // The cast keeps only the low 16 bits, so 70000 is written as 4464.
        RecordIo.writeShort(data, offset, (short) y);
        RecordIo.writeShort(data, offset + 2, (short) x);
        return offset + 4;
    }
}
