package com.aspose.note.internal.pngcodec;

/**
 * Unpacks the samples of a PNG image whose bit depth is not 8: rowSize samples per row (the
 * image width), columnSize rows. Samples of palette images stay indices (keepIndices); others are
 * scaled to 0..255.
 */
abstract class PngScanline {
    protected final int rowCount;
    protected final int columnCount;
    protected final boolean keepIndices;

    protected PngScanline(int rowSize, int columnSize, boolean keepIndices) {
        // rowSize is the samples per row, so it becomes the column count; columnSize becomes the
        // row count.
        this.columnCount = rowSize;
        this.rowCount = columnSize;
        this.keepIndices = keepIndices;
    }

    /** One byte per sample, rows after each other. */
    public abstract byte[] unpack(byte[] data);

    /** Unpacks samples of bits each (1, 2 or 4), rows starting on a byte boundary. */
    protected byte[] unpackBits(byte[] data, int bits) {
        int max = (1 << bits) - 1;
        byte[] result = new byte[rowCount * columnCount];
        // Rows are padded to whole bytes; e.g. 5 one-bit samples take 1 byte.
        int rowBytes = (columnCount * bits + 7) / 8;
        int j = 0;
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                int bit = col * bits;
                // The shift takes samples from the high end of the byte; e.g. 2-bit sample 1 of a
                // byte sits at shift 4.
                int value = ((data[row * rowBytes + bit / 8] & 0xFF) >> (8 - bits - bit % 8)) & max;
                // Rounded scaling; e.g. 2-bit value 2 gives (510 + 1) / 3 = 170 and the maximum
                // gives 255.
                result[j++] = (byte) (keepIndices ? value : (value * 255 + max / 2) / max);
            }
        }
        return result;
    }
}
