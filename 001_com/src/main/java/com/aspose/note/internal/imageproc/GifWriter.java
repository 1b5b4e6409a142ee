package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.io.StreamWrapper;

/**
 * A stream over another one that the image codecs read and write through. Disposing it disposes
 * the underlying stream too, unless leaveStreamOpen was called.
 */
public class GifWriter extends StreamWrapper {
    private boolean leaveOpen;

    public GifWriter(DataStream stream) {
        super(stream);
    }

    public DataStream getBaseStream() {
        return getStream();
    }

    /** Keeps the underlying stream open when this one is disposed. */
    public void leaveStreamOpen() {
        leaveOpen = true;
    }

    public void seekToBegin() {
        setPosition(0);
    }

    public void rewind() {
        setPosition(0);
    }

    public void write(byte[] buffer) {
        write(buffer, 0, buffer.length);
    }

    @Override
    protected void dispose(boolean disposing) {
        if (!isDisposed() && !leaveOpen) {
            getStream().dispose();
        }
        super.dispose(disposing);
    }
}
