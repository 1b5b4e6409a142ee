package com.aspose.note.internal.tiff2;

/**
 * The file signature PngImage writes before the first chunk.
 */
public final class BufferFactory {
    private BufferFactory() {
    }

    /**
     * A new copy of the 8-byte PNG signature (0x89 'P' 'N' 'G' CR LF 0x1A LF).
     */
    public static byte[] create() {
        // A new array on each call, so a caller may change it without affecting later signatures.
        return new byte[]{(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A};
    }
}
