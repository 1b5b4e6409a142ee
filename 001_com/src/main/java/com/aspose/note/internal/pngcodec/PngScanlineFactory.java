/*
 * Maps a PNG bit depth to the PngScanline subclass that expands packed or 16-bit samples into one
 * byte each.
 */
package com.aspose.note.internal.pngcodec;

class PngScanlineFactory {
    public static PngScanline createScanlineDecoder(int bitDepth, int rowSize, int columnSize, boolean isFourSubPixel) {
        PngScanline scanline = null;
        switch (bitDepth) {
            case 16:
                scanline = new PngSixteenBitScanline(rowSize, columnSize);
                break;
            case 4:
                scanline = new PngFourBitScanline(rowSize, columnSize, isFourSubPixel);
                break;
            case 2:
                scanline = new PngTwoBitScanline(rowSize, columnSize, isFourSubPixel);
                break;
            case 1:
                scanline = new PngOneBitScanline(rowSize, columnSize, isFourSubPixel);
                break;
        }
        // Depth 8 and any unlisted depth give null; PngImageSource checks for null, while
        // PngAdam7Writer only calls this for depths other than 8.
        return scanline;
    }
}
