/*
 * Reads one CFF index from a CffReader: a count, an offset size from 1 to 4, count + 1 offsets,
 * and the data block they point into, which it keeps whole.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.system.exceptions.InvalidOperationException;

public class CffIndex {

    private final int[] offsets;
    private final byte[] data;
    private final int count;

    private final CffReader reader;
    private final short offSize;

    public CffIndex(CffReader reader) {
        this.reader = reader;
        this.count = reader.readUShort() & 0xFFFF;
        this.offSize = reader.readUInt8();
        if (this.offSize < 1 || this.offSize > 4) {
            throw new InvalidOperationException("Invalid CFF index offset size.");
        }
        this.offsets = reader.readOffsets(this.offSize, this.count + 1);
        // CFF offsets start at 1, so the last offset minus 1 is the data length; offsets [1, 5, 9]
        // give 8 bytes.
        int dataLength = this.offsets[this.count] - 1;
        long remaining = reader.getReader().getStream().getLength() - reader.getReader().getStream().getPosition();
        // A length beyond the bytes left in the stream is rejected before readBytes is called.
        if (dataLength < 0 || dataLength > remaining) {
            throw new InvalidOperationException("Invalid CFF index data length.");
        }
        this.data = reader.getReader().readBytes(dataLength);
    }

    public byte[] getData() {
        return data;
    }
}
