package com.aspose.note.internal.io;

/**
 * A data source over a byte array.
 */
public class ByteArrayDataSource extends MemoryStream {
    public ByteArrayDataSource(byte[] data) {
        super(data, false);
    }
}
