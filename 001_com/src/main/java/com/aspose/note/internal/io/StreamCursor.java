package com.aspose.note.internal.io;

import com.aspose.note.internal.convert.Decimal;
import com.aspose.note.internal.text.Encoding;

/**
 * Reads little-endian values from a data source (as BinaryReader does) and moves in it.
 */
public class StreamCursor extends BinaryReader {
    private final DataSource source;

    public StreamCursor(DataSource source, Encoding encoding) {
        super(source, encoding, true);
        this.source = source;
    }

    /**
     * The data source the cursor reads from and moves in.
     */
    public DataSource seeker() {
        return source;
    }

    /**
     * Moves forward to the next multiple of 8 bytes.
     */
    public void align() {
        // Alignment counts from the start of the source. At position 13 the cursor moves 3 bytes,
        // to 16.
        long rest = source.position() % 8;
        if (rest != 0) {
            // Origin 1 seeks relative to the current position.
            source.seek(8 - rest, 1);
        }
    }

    public byte readSignedByte() {
        return readSByte();
    }

    public short readShort() {
        return readInt16();
    }

    /**
     * A .NET decimal (see BinaryReader.readElement).
     */
    public Decimal readStruct() {
        return readElement();
    }

    public long readLong() {
        return readInt64();
    }
}
