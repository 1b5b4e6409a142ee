package com.aspose.note.internal.binary;

import com.aspose.note.internal.crypto.ContentHash;

/**
 * Identifies binary content by its hash.
 */
public final class StreamHelper {
    private StreamHelper() {
    }

    /**
     * Delegates entirely to ContentHash.compute over the whole array.
     */
    public static ContentHash fromBytes(byte[] data) {
        return ContentHash.compute(data);
    }
}
