/*
 * Wraps a target stream and forwards every byte, close and flush to it, while keeping a tally of
 * the bytes written that getCount reports.
 */
package com.aspose.note.internal.layout;

import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends OutputStream {
    private OutputStream target;
    private long count;

    public CountingOutputStream(OutputStream target) {
        this.target = target;
    }

    public final OutputStream getTarget() {
        return this.target;
    }

    public final long getCount() {
        return this.count;
    }

    private void incrementCount() { this.count += 1;}

    @Override
    public void write(int b) throws IOException {
        getTarget().write(b);
        // The count rises only after the target accepts the byte, so a write that throws leaves it
        // unchanged. Array writes inherited from OutputStream reach this method one byte at a
        // time, so they are counted too.
        incrementCount();
    }

    @Override
    public void close() throws IOException {
        getTarget().close();
    }

    @Override
    public void flush() throws IOException {
        getTarget().flush();
    }
}
