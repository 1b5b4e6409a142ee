/*
 * Presents a java.io.OutputStream as a write-only, non-seekable Stream. write and flush forward to
 * the wrapped stream and rethrow any IOException inside a RuntimeException. Length, position,
 * seeking and reading throw UnsupportedOperationException.
 */
package com.aspose.note.internal.streams;

import com.aspose.note.internal.io.Stream;

import java.io.IOException;
import java.io.OutputStream;

public class OutputStreamAdapter extends Stream {
    private final OutputStream stream;

    public OutputStreamAdapter(OutputStream stream) {
        this.stream = stream;
    }

    /**
     * Callers can test canRead and canSeek first to avoid the exceptions below.
     */
    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public long getLength() {
        throw new UnsupportedOperationException("getLength");
    }

    @Override
    public long getPosition() {
        throw new UnsupportedOperationException("getPosition");
    }

    @Override
    public void setPosition(long value) {
        throw new UnsupportedOperationException("setPosition");
    }

    @Override
    public void flush() {
        try {
            stream.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperationException("read");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new UnsupportedOperationException("seek");
    }

    @Override
    public void setLength(long value) {
        throw new UnsupportedOperationException("setLength");
    }

    /**
     * Offset and count go unchanged to OutputStream.write, which checks them against the buffer.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            stream.write(buffer, offset, count);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
