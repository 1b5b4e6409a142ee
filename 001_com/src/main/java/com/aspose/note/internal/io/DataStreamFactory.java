package com.aspose.note.internal.io;

/**
 * Wraps a stream for typed reading and writing in a TIFF byte order (0x4949 'II' little-endian,
 * 0x4D4D 'MM' big-endian).
 */
public final class DataStreamFactory {
    public static final int LITTLE_ENDIAN = 0x4949;
    public static final int BIG_ENDIAN = 0x4D4D;

    private DataStreamFactory() {
    }

    /**
     * Any byte order other than 0x4D4D, including one that is neither value, reads as
     * little-endian.
     */
    public static DataStream create(DataStream stream, int byteOrder) {
        return new StreamWrapper(stream, byteOrder != BIG_ENDIAN);
    }
}
