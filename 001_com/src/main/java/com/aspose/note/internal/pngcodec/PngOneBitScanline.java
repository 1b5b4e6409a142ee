package com.aspose.note.internal.pngcodec;

/**
 * Unpacks 1-bit samples (eight per byte, first sample in the high bit).
 */
class PngOneBitScanline extends PngScanline {
    public PngOneBitScanline(int rowSize, int columnSize, boolean isFourSubPixels) {
        super(rowSize, columnSize, isFourSubPixels);
    }

    @Override
    public byte[] unpack(byte[] data) {
        // e.g. byte 0xA0 gives 1, 0, 1, 0, 0, 0, 0, 0.
        return unpackBits(data, 1);
    }
}
