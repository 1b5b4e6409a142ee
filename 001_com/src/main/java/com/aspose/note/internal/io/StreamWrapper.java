package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Passes every operation to the wrapped stream, reading and writing typed values in its own
 * byte order. Disposing the wrapper leaves the wrapped stream open.
 */
public class StreamWrapper extends Stream {
    private final DataStream inner;

    public StreamWrapper(DataStream inner) {
        this(inner, true);
    }

    /**
     * The array is read through a MemoryStream, with little-endian typed values.
     */
    public StreamWrapper(byte[] data) {
        this(new MemoryStream(data), true);
    }

    /**
     * littleEndian applies only to the typed values read or written through this wrapper. Bytes
     * pass to and from inner unchanged.
     */
    public StreamWrapper(DataStream inner, boolean littleEndian) {
        if (inner == null) {
            throw new ArgumentNullException("stream");
        }
        this.inner = inner;
        setLittleEndian(littleEndian);
    }

    @Override
    public DataStream getStream() {
        return inner;
    }

    @Override
    public boolean canRead() {
        return inner.canRead();
    }

    @Override
    public boolean canSeek() {
        return inner.canSeek();
    }

    @Override
    public boolean canWrite() {
        return inner.canWrite();
    }

    @Override
    public long getLength() {
        return inner.getLength();
    }

    @Override
    public long getPosition() {
        return inner.getPosition();
    }

    /**
     * The position is inner's own position, so moving either the wrapper or inner moves both.
     */
    @Override
    public void setPosition(long value) {
        inner.setPosition(value);
    }

    @Override
    public void setLength(long value) {
        inner.setLength(value);
    }

    @Override
    public long seek(long offset, int origin) {
        return inner.seek(offset, origin);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return inner.read(buffer, offset, count);
    }

    /**
     * Returns whatever inner.readByte returns, including its end-of-stream value.
     */
    @Override
    public int readByte() {
        return inner.readByte();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        inner.write(buffer, offset, count);
    }

    @Override
    public void flush() {
        inner.flush();
    }
}
