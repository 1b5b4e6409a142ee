package com.aspose.note.internal.drawing;

/**
 * Scales the window extent: each factor is stored as a fraction of 16-bit values, numerator
 * and denominator (y numerator and denominator first, then x).
 */
public final class ScaleRecord extends Record {
    /**
     * Each factor is written as a count of thousandths: 1.5 becomes 1500 over 1000.
     */
    private static final int DENOMINATOR = 1000;
    private float scaleX;
    private float scaleY;

    ScaleRecord() {
    }

    public ScaleRecord(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void read(byte[] data, int offset, int recordSize) {
        // The first value of each pair is the divisor and the second the dividend; the y pair
        // comes before the x pair.
        scaleY = (float) RecordIo.readShort(data, offset + 2) / RecordIo.readShort(data, offset);
        scaleX = (float) RecordIo.readShort(data, offset + 6) / RecordIo.readShort(data, offset + 4);
    }

    @Override
    public int getType() {
        return 0x0410;
    }

    @Override
    public int getSize() {
        return 8;
    }

    @Override
    public int write(byte[] data, int offset) {
        RecordIo.writeShort(data, offset, (short) DENOMINATOR);
        // Rounded to thousandths, and factors above 32.767 do not fit the 16-bit field.
        RecordIo.writeShort(data, offset + 2, (short) Math.round(scaleY * DENOMINATOR));
        RecordIo.writeShort(data, offset + 4, (short) DENOMINATOR);
        RecordIo.writeShort(data, offset + 6, (short) Math.round(scaleX * DENOMINATOR));
        return offset + 8;
    }
}
