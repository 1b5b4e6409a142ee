package com.aspose.note.internal.io;

/**
 * A seekable source of bytes for the typed readers. It stands in the stream chain between
 * DataStream and ByteStream, so every byte stream is one.
 */
public abstract class DataSource extends DataStream {

    protected DataSource() {
    }

    protected DataSource(boolean littleEndian) {
        super(littleEndian);
    }

    public long seekRelative(long offset, int origin) {
        // The offset counts from origin, not always from the current position.
        return seek(offset, origin);
    }
}
