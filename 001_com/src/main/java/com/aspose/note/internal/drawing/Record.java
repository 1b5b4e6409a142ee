package com.aspose.note.internal.drawing;

import java.io.IOException;

/**
 * A metafile record: its function number, its parameter bytes and what it does when the metafile
 * is played onto a render target.
 */
public abstract class Record {
    /** Reads the parameters from data at offset; recordSize is the end of the record's data. */
    public abstract void read(byte[] data, int offset, int recordSize) throws MetafileException, IOException;

    /** The metafile function number. */
    public abstract int getType();

    /**
     * Same value as getType for every record.
     */
    public int getRecordType() {
        return getType();
    }

    /** The number of parameter bytes. */
    public abstract int getSize();

    /** Writes the parameters at offset and returns the offset after them. */
    public abstract int write(byte[] data, int offset);

    /**
     * Plays the record. A record that only carries state for the records after it draws nothing
     * here; the render target counts the records it has played.
     */
    public void render(RenderTarget target, RenderContext context, int level) throws MetafileException {
        target.recordRendered(this, level);
    }

    /**
     * Moves the object-table indices the record refers to through mapping (old index to new).
     * Records without such indices keep theirs.
     */
    public void remap(int[] mapping) {
    }

    /** The new index of index; an index the mapping does not cover stays. */
    protected static int remapIndex(int[] mapping, int index) {
        // Negative indices and indices past the end of mapping pass through unchanged.
        return index >= 0 && index < mapping.length ? mapping[index] : index;
    }

    /** The whole record as it is stored: size in 16-bit words, function number, parameters. */
    public byte[] toBytes() {
        int size = getSize();
        // A 6-byte header (32-bit size, 16-bit type), then the parameters. (size & 1) pads an odd
        // parameter count to a whole 16-bit word.
        byte[] data = new byte[6 + size + (size & 1)];
        // The size counts 16-bit words of the whole record, header included: 5 parameter bytes
        // give a 12-byte array and a size of 6.
        RecordIo.writeInt(data, 0, data.length / 2);
        RecordIo.writeShort(data, 4, (short) getType());
        // The array is freshly allocated, so a padding byte stays zero.
        write(data, 6);
        return data;
    }
}
