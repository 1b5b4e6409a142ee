package com.aspose.note.internal.foundation;

/**
 * Reads whole streams into byte arrays (see StreamUtils); defaultData is the empty content.
 */
public class StreamHelper extends StreamUtils {
    public static byte[] defaultData() {
        // A new zero-length array on every call.
        return new byte[0];
    }
}
