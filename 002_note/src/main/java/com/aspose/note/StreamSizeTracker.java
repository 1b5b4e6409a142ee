package com.aspose.note;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.metering.Meter;

/**
 * Counts a document's metered consumption in chunks of one megabyte: each document counts one
 * chunk, and each loaded or written stream counts its length in chunks, rounded up. Nothing is
 * counted unless metering is enabled by a verified metered key.
 */
class StreamSizeTracker {
    /**
     * 1024 * 1024 fits in an int; the long field keeps the rounding sum below in long arithmetic.
     */
    private static final long CHUNK_SIZE = 1024 * 1024;

    boolean isEnabled() {
        return Meter.isEnabled();
    }

    void trackChunk() {
        if (isEnabled()) {
            Meter.addConsumption(1);
        }
    }

    void trackChunks(ByteStream stream) {
        trackLength(stream.getLength());
    }

    void trackLength(long length) {
        if (isEnabled()) {
            // Rounds up: 1 byte or 1048576 bytes count one chunk, 1048577 count two, and zero
            // counts none.
            Meter.addConsumption((length + CHUNK_SIZE - 1) / CHUNK_SIZE);
        }
    }

    void addConsumption(long length) {
        trackLength(length);
    }
}
