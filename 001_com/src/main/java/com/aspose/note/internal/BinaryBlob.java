/*
 * Holds a byte array given at construction and returns that same array reference from getData.
 */
package com.aspose.note.internal;

public class BinaryBlob {
    private byte[] data;

    public BinaryBlob(byte[] value) {
        setData(value);
    }

    public byte[] getData() {
        return this.data;
    }

    private void setData(byte[] value) {
        this.data = value;
    }
}
