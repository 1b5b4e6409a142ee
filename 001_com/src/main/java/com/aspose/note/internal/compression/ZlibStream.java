package com.aspose.note.internal.compression;

import com.aspose.note.internal.io.ByteStream;

/**
 * Deflate data in the zlib wrapper (header and Adler-32): mode 0 compresses what is written,
 * 1 decompresses what is read.
 */
public class ZlibStream extends DeflateStream {
    public ZlibStream(ByteStream stream, int mode, boolean leaveOpen) {
        // Level is fixed at 6; stream, mode and leaveOpen pass through unchanged.
        super(stream, mode, 6, false, leaveOpen);
    }
}
