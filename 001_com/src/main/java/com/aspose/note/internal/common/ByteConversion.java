package com.aspose.note.internal.common;

import com.aspose.note.internal.convert.BitConverter;

/**
 * The eight little-endian bytes of a long.
 */
public class ByteConversion {
    protected ByteConversion() {
    }

    public static byte[] toBytes(long value) {
        // The byte order is whatever BitConverter.getBytes gives for a long.
        return BitConverter.getBytes(value);
    }
}
