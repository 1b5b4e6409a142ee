package com.aspose.note.internal.util;

import com.aspose.note.internal.foundation.StreamUtils;
import com.aspose.note.internal.io.DataStream;

/**
 * A block of bytes read from a stream when the block is made.
 */
public class ByteBlock {
    private final byte[] data;

    public ByteBlock(DataStream stream) {
        this.data = StreamUtils.toByteArray(stream);
    }

    public ByteBlock(byte[] data) {
        // The array is kept as given, not copied; getData returns that same array.
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
