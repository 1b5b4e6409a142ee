package com.aspose.note.internal.foundation;

/**
 * The shared empty byte array.
 */
public class ByteArrays {
    /**
     * Zero length, so sharing one instance cannot pass writes between callers.
     */
    public static final byte[] EMPTY = new byte[0];

    protected ByteArrays() {
    }
}
