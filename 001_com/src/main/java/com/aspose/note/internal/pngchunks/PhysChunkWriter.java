package com.aspose.note.internal.pngchunks;

/**
 * The pHYs chunk: pixels per unit along x and y and the unit (1: metre, 0: only the aspect ratio).
 */
public class PhysChunkWriter extends ChunkWriter {
    private int pixelsPerUnitX;
    private int pixelsPerUnitY;
    private int unit;

    public PhysChunkWriter() {
        super("pHYs");
    }

    public void setPixelsPerUnitX(int value) {
        pixelsPerUnitX = value;
    }

    public void setPixelsPerUnitY(int value) {
        pixelsPerUnitY = value;
    }

    public void setUnit(int value) {
        unit = value;
    }

    @Override
    protected byte[] getData() {
        byte[] data = new byte[9];
        // Two 4-byte big-endian counts, x then y, then one unit byte: 9 bytes.
        System.arraycopy(toBytes(pixelsPerUnitX), 0, data, 0, 4);
        System.arraycopy(toBytes(pixelsPerUnitY), 0, data, 4, 4);
        // e.g. 96 dpi with unit 1 is 3780 pixels per metre on each axis.
        data[8] = (byte) unit;
        return data;
    }
}
