package com.aspose.note.internal.interop;

import com.aspose.note.internal.convert.BufferPointer;

/**
 * Copies between managed byte arrays and pointers (Marshal.Copy): a pointer is a convert.Handle
 * whose target is a byte[], or the byte[] itself.
 */
public class Marshal {
    private Marshal() {
    }

    /** Copies length bytes from the memory at source into destination, starting at startIndex. */
    public static void copyToArray(Object source, byte[] destination, int startIndex, int length) {
        // Reading starts at offset 0 of the source buffer; startIndex applies only to destination.
        // A length past either end throws IndexOutOfBoundsException.
        System.arraycopy(BufferPointer.from(source).toBytes(), 0, destination, startIndex, length);
    }

    /** Copies length bytes of source, starting at startIndex, to the memory at destination. */
    public static void copyFromArray(byte[] source, int startIndex, Object destination, int length) {
        // Writing starts at offset 0 of the buffer destination resolves to.
        System.arraycopy(source, startIndex, BufferPointer.from(destination).toBytes(), 0, length);
    }
}
