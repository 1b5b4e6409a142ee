package com.aspose.note.internal.streams;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.Stream;

/**
 * A stream that passes every operation to an inner stream; subclasses change some of them
 * (for example, encrypting what is written).
 */
public class FilterStream extends Stream {
    protected final ByteStream inner;

    /**
     * The inner stream is owned by this one: disposing this stream closes it.
     */
    public FilterStream(ByteStream inner) {
        this.inner = inner;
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

    /**
     * Length and position are the inner stream's, so a subclass that changes the number of bytes
     * must override these too.
     */
    @Override
    public long getLength() {
        return inner.getLength();
    }

    @Override
    public long getPosition() {
        return inner.getPosition();
    }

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

    @Override
    public void write(byte[] buffer, int offset, int count) {
        inner.write(buffer, offset, count);
    }

    @Override
    public void flush() {
        inner.flush();
    }

    /**
     * The inner stream is closed only when disposing is true; the base dispose runs either way,
     * after it.
     */
    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            inner.close();
        }
        super.dispose(disposing);
    }
}
