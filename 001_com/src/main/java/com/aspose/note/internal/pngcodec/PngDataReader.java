package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.png.ChunkStream;
import com.aspose.note.internal.pngchunks.ChunkWriter;

import java.util.zip.Deflater;

/**
 * Takes the filtered scanlines of an image, compresses them (zlib, at the given level 0..9) and
 * writes the result as IDAT chunks of at most CHUNK_SIZE bytes; reset() finishes the data.
 */
public class PngDataReader {
    private static final int CHUNK_SIZE = 0x10000;
    private final ChunkStream output;
    private final int compressionLevel;
    private final byte[] buffer = new byte[CHUNK_SIZE];
    private Deflater deflater;

    public PngDataReader(ChunkStream output, int compressionLevel) {
        this.output = output;
        this.compressionLevel = compressionLevel;
    }

    public void write(byte[] data, int offset, int count) {
        // Made at the first write, so reset with nothing written emits no data, and a write after
        // reset starts a new zlib stream.
        if (deflater == null) {
            deflater = new Deflater(compressionLevel);
        }
        deflater.setInput(data, offset, count);
        // Drains output until all the given input is taken in; what the deflater holds back comes
        // out at reset.
        while (!deflater.needsInput()) {
            emit(deflater.deflate(buffer));
        }
    }

    /** Ends the compressed data and writes what remains of it. */
    public void reset() {
        if (deflater == null) {
            return;
        }
        deflater.finish();
        while (!deflater.finished()) {
            emit(deflater.deflate(buffer));
        }
        // Frees the deflater's native memory at once instead of waiting for collection.
        deflater.end();
        deflater = null;
    }

    private void emit(int count) {
        if (count > 0) {
            // Copied because the next deflate call reuses buffer.
            final byte[] data = java.util.Arrays.copyOf(buffer, count);
            // Each deflate result becomes one IDAT chunk, so chunks hold at most CHUNK_SIZE bytes
            // and their count depends on how the output comes.
            new ChunkWriter("IDAT") {
                @Override
                protected byte[] getData() {
                    return data;
                }
            }.write(output);
        }
    }
}
