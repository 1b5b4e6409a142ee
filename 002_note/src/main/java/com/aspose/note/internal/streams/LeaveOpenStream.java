/*
 * Extends StreamReader with a suppressClose flag. While the flag is set, both close overloads do
 * nothing, leaving the reader and its stream open. The constructors only forward to the base
 * reader; the leaveOpen argument some of them take goes to StreamReader and is separate from this
 * flag.
 */
package com.aspose.note.internal.streams;

import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.io.StreamReader;
import com.aspose.note.internal.text.Encoding;

/**
 * Reader whose close can be suppressed.
 */
public class LeaveOpenStream extends StreamReader {
    /**
     * False by default, so close behaves as in StreamReader until setSuppressClose(true) is
     * called.
     */
    private boolean suppressClose;

    public LeaveOpenStream(Stream baseStream) {
        super(baseStream);
    }

    public LeaveOpenStream(Stream baseStream, boolean leaveOpen) {
        super(baseStream, leaveOpen);
    }

    public LeaveOpenStream(Stream baseStream, Encoding encoding) {
        super(baseStream, encoding);
    }

    public LeaveOpenStream(Stream baseStream, Encoding encoding, boolean leaveOpen) {
        super(baseStream, encoding, leaveOpen);
    }

    public LeaveOpenStream(Stream baseStream, Encoding encoding, boolean leaveOpen, int bufferSize) {
        super(baseStream, encoding, leaveOpen, bufferSize);
    }

    public LeaveOpenStream(String path) {
        super(path);
    }

    public LeaveOpenStream(String path, boolean includePreamble) {
        super(path, includePreamble);
    }

    public LeaveOpenStream(String path, Encoding encoding) {
        super(path, encoding);
    }

    public LeaveOpenStream(String path, Encoding encoding, boolean includePreamble) {
        super(path, encoding, includePreamble);
    }

    public LeaveOpenStream(String path, Encoding encoding, boolean includePreamble, int bufferSize) {
        super(path, encoding, includePreamble, bufferSize);
    }

    public final boolean isSuppressClose() {
        return suppressClose;
    }

    public final void setSuppressClose(boolean suppressClose) {
        this.suppressClose = suppressClose;
    }

    /**
     * A close made while suppressed is not remembered. After clearing the flag, close must be
     * called again to release the stream.
     */
    @Override
    public void close() {
        if (!this.isSuppressClose()) {
            super.close();
        }
    }

    @Override
    protected void close(boolean disposing) {
        if (!this.isSuppressClose()) {
            super.close(disposing);
        }
    }
}
