package com.aspose.note.internal.memory;

import com.aspose.note.internal.convert.Handle;

/**
 * Pins a byte buffer: the pointer (a convert.Handle) to it.
 */
public class ByteBuffers {
    private ByteBuffers() {
    }

    /**
     * Each call builds a new Handle from the array as given.
     */
    public static Handle wrap(byte[] buffer) {
        return new Handle(buffer);
    }
}
