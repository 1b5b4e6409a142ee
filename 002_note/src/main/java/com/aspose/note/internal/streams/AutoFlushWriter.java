/*
 * Extends StreamWriter so that, while the autoFlush flag is set, both close overloads only flush
 * buffered output and leave the writer and its stream open. With the flag clear they close as the
 * base class does. The OutputStream constructor wraps a plain java.io.OutputStream in an
 * OutputStreamAdapter.
 */
package com.aspose.note.internal.streams;

import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.io.StreamWriter;
import com.aspose.note.internal.text.Encoding;

import java.io.OutputStream;

/**
 * StreamWriter that only flushes on close while autoFlush is set.
 */
public class AutoFlushWriter extends StreamWriter {
    /**
     * False by default, so a new writer closes normally until setAutoFlush(true) is called.
     */
    private boolean autoFlush;

    public AutoFlushWriter(Stream stream) {
        super(stream);
    }

    public AutoFlushWriter(Stream stream, Encoding encoding) {
        super(stream, encoding);
    }

    public AutoFlushWriter(Stream stream, Encoding encoding, int bufferSize) {
        super(stream, encoding, bufferSize);
    }

    public AutoFlushWriter(String path) {
        super(path);
    }

    public AutoFlushWriter(String path, boolean append) {
        super(path, append);
    }

    public AutoFlushWriter(String path, boolean append, Encoding encoding) {
        super(path, append, encoding);
    }

    public AutoFlushWriter(String path, boolean append, Encoding encoding, int bufferSize) {
        super(path, append, encoding, bufferSize);
    }

    public AutoFlushWriter(OutputStream output) {
        super(new OutputStreamAdapter(output));
    }

    public final boolean isAutoFlush() {
        return autoFlush;
    }

    public final void setAutoFlush(boolean autoFlush) {
        this.autoFlush = autoFlush;
    }

    /**
     * Clearing the flag and calling close again performs the real close.
     */
    @Override
    public void close() {
        if (this.isAutoFlush()) {
            this.flush();
        } else {
            super.close();
        }
    }

    /**
     * Same rule on the disposing path, so disposal is handled like close.
     */
    @Override
    protected void close(boolean disposing) {
        if (this.isAutoFlush()) {
            this.flush();
        } else {
            super.close(disposing);
        }
    }
}
