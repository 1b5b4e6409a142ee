package com.aspose.note.internal.pngchunks;

import com.aspose.note.internal.png.ChunkStream;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * A PNG chunk: written as its data length (4 bytes, big-endian), its four-letter type, its data and
 * the CRC-32 of type and data.
 */
public abstract class ChunkWriter {
    private final String type;

    protected ChunkWriter(String type) {
        this.type = type;
    }

    /** The chunk's data. */
    protected abstract byte[] getData();

    public void write(ChunkStream stream) {
        // getData is called once per write, so the length, the CRC and the data written agree.
        byte[] data = getData();
        // type must be four ASCII characters, as exactly four bytes are hashed and written.
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        // The CRC covers type and data, not the length field.
        crc.update(typeBytes, 0, 4);
        crc.update(data, 0, data.length);
        stream.write(toBytes(data.length), 0, 4);
        stream.write(typeBytes, 0, 4);
        stream.write(data, 0, data.length);
        // The CRC fits in 32 bits, so the int cast keeps all of them for big-endian output.
        stream.write(toBytes((int) crc.getValue()), 0, 4);
    }

    /** value as 4 big-endian bytes. */
    protected static byte[] toBytes(int value) {
        // e.g. 13 gives 00 00 00 0D.
        return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
    }
}
