/*
 * Holds a byte array by reference; the array is neither copied nor checked.
 */
package com.aspose.note.internal;

public class ByteArrayWrapper {

    private final byte[] data;

    public ByteArrayWrapper(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
