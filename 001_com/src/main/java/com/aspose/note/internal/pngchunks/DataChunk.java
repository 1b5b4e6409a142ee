package com.aspose.note.internal.pngchunks;

import com.aspose.note.internal.io.ByteStream;

/**
 * An IDAT chunk as found in a PNG stream: where its data lies (offset, length). Written again, it
 * copies that data.
 */
public class DataChunk extends ChunkWriter {
    private final ByteStream stream;
    private final long dataOffset;
    private final int length;

    public DataChunk(ByteStream stream, long dataOffset, int length) {
        super("IDAT");
        this.stream = stream;
        this.dataOffset = dataOffset;
        // length is that of the data alone, without the length, type and CRC fields.
        this.length = length;
    }

    public ByteStream getStream() {
        return stream;
    }

    public long getDataOffset() {
        return dataOffset;
    }

    public int getLength() {
        return length;
    }

    @Override
    protected byte[] getData() {
        byte[] data = new byte[length];
        // Moves the stream's position to the chunk's data each time the chunk is written.
        stream.seek(dataOffset, 0);
        int read = 0;
        // A read may return fewer bytes than asked, so this loops until length bytes are read or
        // the stream gives none.
        while (read < length) {
            int count = stream.read(data, read, length - read);
            if (count <= 0) {
                break;
            }
            read += count;
        }
        return data;
    }
}
