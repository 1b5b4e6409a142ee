package com.aspose.note.internal.imageproc;

import com.aspose.note.system.exceptions.OutOfMemoryException;

/**
 * Allocates the byte buffers of the codecs from a length computed in long arithmetic, refusing
 * lengths no array can hold.
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] allocate(long length) {
        // This leaves headroom below Integer.MAX_VALUE, since JVMs may refuse arrays that close to
        // it. A negative length is refused rather than cast.
        if (length < 0 || length > Integer.MAX_VALUE - 8) {
            throw new OutOfMemoryException("Cannot allocate a buffer of " + length + " bytes.");
        }
        return new byte[(int) length];
    }
}
