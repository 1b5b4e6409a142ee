package com.aspose.note.internal.pngcodec;

/**
 * Unpacks 4-bit samples (two per byte, first sample in the high half).
 */
class PngFourBitScanline extends PngScanline {
    public PngFourBitScanline(int rowSize, int columnSize, boolean isFourSubPixels) {
        super(rowSize, columnSize, isFourSubPixels);
    }

    @Override
    public byte[] unpack(byte[] data) {
        // e.g. byte 0xA3 gives samples 10 then 3, scaled unless indices are kept.
        return unpackBits(data, 4);
    }
}
