package com.aspose.note.internal.compression;

import java.util.zip.Deflater;

/**
 * The compressor behind ZStream, run by java.util.zip.Deflater. deflate takes the owner's
 * input (nextIn/availIn), keeps the compressed bytes in pending and hands as many as fit to the
 * owner's output (nextOut/availOut). Status codes as in zlib: 0 OK, 1 stream end, -2 stream error.
 */
final class DeflateState {
    static final int Z_OK = 0;
    static final int Z_STREAM_END = 1;
    static final int Z_STREAM_ERROR = -2;

    byte[] pending = new byte[16384];
    int pendingOffset;
    int pendingCount;

    private ZStream owner;
    private Deflater deflater;
    private boolean wrapped = true;
    private final byte[] input = new byte[16384];

    boolean isWrapped() {
        return wrapped;
    }

    void setWrapped(boolean value) {
        wrapped = value;
    }

    /**
     * Levels 0 to 9, or -1 for the default (6); anything else is a stream error.
     */
    int initialize(ZStream owner, int level) {
        // -1 is mapped before the range check, so it passes as level 6.
        if (level == -1) {
            level = 6;
        }
        if (level < 0 || level > 9) {
            return Z_STREAM_ERROR;
        }
        this.owner = owner;
        // Deflater's second argument asks for raw deflate, so an unwrapped state writes no zlib
        // header or checksum.
        this.deflater = new Deflater(level, !wrapped);
        owner.totalIn = 0;
        owner.totalOut = 0;
        owner.setAdler(Adler32.INITIAL);
        pendingOffset = 0;
        pendingCount = 0;
        return Z_OK;
    }

    /**
     * With flush set, all input is compressed and the stream is finished; status 1 is returned
     * once every compressed byte has reached the owner's output.
     */
    int deflate(boolean flush) {
        if (deflater == null || owner.nextOut == null) {
            return Z_STREAM_ERROR;
        }
        while (true) {
            owner.flushPending();
            // Past this point pending is fully drained, so the deflate below may overwrite it from
            // offset 0.
            if (owner.availOut == 0) {
                return Z_OK;
            }
            // The input buffer is refilled only after Deflater has taken all earlier input.
            if (owner.availIn > 0 && deflater.needsInput()) {
                int n = owner.readBuffer(input, 0, input.length);
                deflater.setInput(input, 0, n);
            }
            // finish comes only after every input byte has been handed over.
            if (flush && owner.availIn == 0 && deflater.needsInput()) {
                deflater.finish();
            }
            int produced = deflater.deflate(pending, 0, pending.length, Deflater.NO_FLUSH);
            pendingOffset = 0;
            pendingCount = produced;
            if (produced == 0) {
                if (deflater.finished()) {
                    return Z_STREAM_END;
                }
                // Without input and without flush there is nothing more to produce, so the caller
                // must supply more.
                if (deflater.needsInput() && owner.availIn == 0 && !flush) {
                    return Z_OK;
                }
            }
        }
    }

    int end() {
        if (deflater == null) {
            return Z_STREAM_ERROR;
        }
        deflater.end();
        deflater = null;
        pendingCount = 0;
        return Z_OK;
    }

    void reset() {
        if (deflater != null) {
            deflater.reset();
        }
        owner.totalIn = 0;
        owner.totalOut = 0;
        owner.setAdler(Adler32.INITIAL);
        pendingOffset = 0;
        pendingCount = 0;
    }
}
