package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.io.StreamWrapper;

/**
 * A stream over another one that the image codecs read and write through, starting where the
 * other stream stood when it was wrapped (seekToBegin/rewind go back there). Disposing it leaves
 * the underlying stream open unless it was made with leaveOpen false.
 */
public class StreamContainer extends StreamWrapper {
    private boolean leaveOpen;
    private final long startPosition;

    public StreamContainer(DataStream stream) {
        this(stream, true);
    }

    public StreamContainer(DataStream stream, boolean leaveOpen) {
        super(stream);
        this.leaveOpen = leaveOpen;
        // A stream that can't seek is taken to start at 0, so seekToBegin and rewind go to
        // position 0 of it.
        this.startPosition = stream.canSeek() ? stream.getPosition() : 0;
    }

    public DataStream getBaseStream() {
        return getStream();
    }

    /** Keeps the underlying stream open when this one is disposed. */
    public void leaveStreamOpen() {
        leaveOpen = true;
    }

    /** Goes back to where the underlying stream stood when it was wrapped. */
    public void seekToBegin() {
        setPosition(startPosition);
    }

    /**
     * Goes to the same position as seekToBegin.
     */
    public void rewind() {
        setPosition(startPosition);
    }

    public void write(byte[] buffer) {
        write(buffer, 0, buffer.length);
    }

    @Override
    protected void dispose(boolean disposing) {
        // The isDisposed check keeps a second dispose from disposing the underlying stream again,
        // so super runs last.
        if (!isDisposed() && !leaveOpen) {
            getStream().dispose();
        }
        super.dispose(disposing);
    }
}
