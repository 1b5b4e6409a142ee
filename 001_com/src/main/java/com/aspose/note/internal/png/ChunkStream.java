package com.aspose.note.internal.png;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * The stream a PNG file is written to, chunk by chunk (see pngchunks.ChunkWriter).
 */
public class ChunkStream {
    private final ByteStream stream;

    public ChunkStream(ByteStream stream) {
        // Checked here so write never meets a null stream.
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
    }

    public void write(byte[] buffer, int offset, int count) {
        // Writes straight through; the chunk writer supplies all framing and checksums.
        stream.write(buffer, offset, count);
    }
}
