package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.foundation.DataReader;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * A CFF index: a count, an offset size of 1 to 4 bytes, count + 1 offsets starting at 1, then the
 * data of all entries.
 */
public class CffIndex {
    private final int[] offsets;
    private final byte[] data;

    public CffIndex(DataReader reader) {
        int count = reader.readInt16() & 0xFFFF;
        // An empty index is only its two-byte count; no offset size or offsets follow.
        if (count == 0) {
            // A single offset of 1 gives the empty index zero data.
            this.offsets = new int[]{1};
            this.data = new byte[0];
            return;
        }
        int offSize = reader.readByte() & 0xFF;
        if (offSize < 1 || offSize > 4) {
            throw new InvalidOperationException("Invalid CFF index offset size.");
        }
        byte[] raw = reader.readBytes(offSize * (count + 1));
        this.offsets = new int[count + 1];
        for (int i = 0; i <= count; i++) {
            for (int j = 0; j < offSize; j++) {
                // Offsets are big-endian in offSize bytes: with offSize 2, the bytes 01 05 give
                // 261.
                this.offsets[i] = (this.offsets[i] << 8) | (raw[i * offSize + j] & 0xFF);
            }
        }
        // Offsets start at 1, so the data length is the last offset minus 1.
        int length = this.offsets[count] - 1;
        if (length < 0) {
            throw new InvalidOperationException("Invalid CFF index data length.");
        }
        this.data = reader.readBytes(length);
    }

    /**
     * The data of all entries, one after the other.
     */
    public byte[] getData() {
        return this.data;
    }
}
