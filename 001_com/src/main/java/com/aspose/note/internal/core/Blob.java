package com.aspose.note.internal.core;

import java.util.Arrays;

/**
 * An immutable run of bytes; equal when the bytes are.
 */
public class Blob {
    public static final Blob EMPTY = new Blob(new byte[0]);

    private final byte[] data;

    public Blob(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    /** A copy of the bytes. */
    public byte[] getData() {
        return data.clone();
    }

    public int getLength() {
        return data.length;
    }

    public Blob duplicate() {
        return new Blob(data);
    }

    public Blob copy() {
        return duplicate();
    }

    public static boolean areEqual(Blob a, Blob b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Blob && Arrays.equals(((Blob) obj).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
