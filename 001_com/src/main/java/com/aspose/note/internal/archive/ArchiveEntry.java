package com.aspose.note.internal.archive;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;

/**
 * One file of an archive, read into memory.
 */
public final class ArchiveEntry {
    private final byte[] data;

    ArchiveEntry(byte[] data) {
        this.data = data;
    }

    /**
     * A new stream over the entry's bytes.
     */
    public ByteStream getStream() {
        // Each call returns a new stream over the same array, not over a copy of it.
        return new MemoryStream(data, false);
    }
}
