package com.aspose.note.internal.jpegcore;

/**
 * Sizes of the JPEG coding units: 8 x 8 sample blocks of 64 coefficients, at most 4 components.
 */
public final class JpegConstants {
    /** Samples along one side of a block. */
    public static final int BLOCK_SIZE = 8;
    /**
     * Alias of BLOCK_SIZE; it must stay equal to it.
     */
    public static final int BLOCK_WIDTH = BLOCK_SIZE;
    /** Coefficients (or samples) in one block. */
    public static final int BLOCK_AREA = BLOCK_SIZE * BLOCK_SIZE;
    /**
     * Alias of BLOCK_AREA; it must stay equal to it.
     */
    public static final int BLOCK_PIXELS = BLOCK_AREA;
    /**
     * At most four components per frame, as a CMYK image uses.
     */
    public static final int MAX_COMPONENTS = 4;

    private JpegConstants() {
    }
}
