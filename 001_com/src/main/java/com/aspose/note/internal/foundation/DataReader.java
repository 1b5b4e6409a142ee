package com.aspose.note.internal.foundation;

import com.aspose.note.internal.io.ByteStream;

/**
 * The big-endian reader of the font tables under the name those callers use; same as BinaryReader.
 */
public class DataReader extends BinaryReader {
    public DataReader(ByteStream stream) {
        // Adds no behaviour; reads exactly as BinaryReader does.
        super(stream);
    }
}
