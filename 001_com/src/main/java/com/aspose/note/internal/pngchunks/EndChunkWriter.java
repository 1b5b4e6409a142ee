package com.aspose.note.internal.pngchunks;

/**
 * The IEND chunk that closes a PNG file (no data).
 */
public class EndChunkWriter extends ChunkWriter {
    public EndChunkWriter() {
        super("IEND");
    }

    @Override
    protected byte[] getData() {
        // Empty data: the chunk is a zero length, "IEND" and the CRC of those four letters.
        return new byte[0];
    }
}
