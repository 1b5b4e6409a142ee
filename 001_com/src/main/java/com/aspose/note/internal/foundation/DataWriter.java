package com.aspose.note.internal.foundation;

import com.aspose.note.internal.io.ByteStream;

/**
 * The big-endian writer of the font tables under the name those callers use; same as BinaryWriter.
 */
public class DataWriter extends BinaryWriter {
    public DataWriter(ByteStream stream) {
        // Adds no behaviour; writes exactly as BinaryWriter does.
        super(stream);
    }
}
