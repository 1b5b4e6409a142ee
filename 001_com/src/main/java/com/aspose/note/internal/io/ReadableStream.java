package com.aspose.note.internal.io;

/**
 * A stream as the file loaders see it. It stands in the stream chain between DataSource and
 * ByteStream, so every byte stream is one.
 */
public abstract class ReadableStream extends DataSource {

    protected ReadableStream() {
    }

    /**
     * littleEndian sets the byte order that DataSource uses for typed values.
     */
    protected ReadableStream(boolean littleEndian) {
        super(littleEndian);
    }

    /**
     * Same as read(buffer, offset, count), with the same return value.
     */
    public int readInto(byte[] buffer, int offset, int count) {
        return read(buffer, offset, count);
    }
}
