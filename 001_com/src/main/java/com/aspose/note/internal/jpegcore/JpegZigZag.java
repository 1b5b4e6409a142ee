package com.aspose.note.internal.jpegcore;

/**
 * The zig-zag order of the coefficients of a block: ZIGZAG[i] is the row-major position of the
 * i-th coefficient as a JPEG stream stores them.
 */
public final class JpegZigZag {
    /**
     * Index by stream order: coefficient k of a stream goes to block[ZIGZAG[k]]. The third one (k
     * = 2) goes to position 8, row 1 column 0.
     */
    public static final int[] ZIGZAG = {
        0, 1, 8, 16, 9, 2, 3, 10,
        17, 24, 32, 25, 18, 11, 4, 5,
        12, 19, 26, 33, 40, 48, 41, 34,
        27, 20, 13, 6, 7, 14, 21, 28,
        35, 42, 49, 56, 57, 50, 43, 36,
        29, 22, 15, 23, 30, 37, 44, 51,
        58, 59, 52, 45, 38, 31, 39, 46,
        53, 60, 61, 54, 47, 55, 62, 63
    };

    private JpegZigZag() {
    }
}
