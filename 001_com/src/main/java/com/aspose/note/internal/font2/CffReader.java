/*
 * Wraps a BinaryReader with the reads CffIndex needs: unsigned byte values and arrays of offsets
 * stored with 1 to 4 bytes each.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.BinaryReader;

public class CffReader {

    private final BinaryReader reader;

    public CffReader(BinaryReader reader) {
        this.reader = reader;
    }

    public short readByte() {
        return (short)(reader.readByte() & 0xFF);
    }

    public int[] readOffsets(short offSize, int count) {
        int[] offsets = new int[count];

        // All offsets come from one block of offSize * count bytes.
        byte[] buffer = this.reader.readBytes(offSize * count);

        for (int i = 0; i < count; i++) {
            for (int j = 0; j < offSize; j++) {
                // Each offset is built big-endian by ORing in a byte and then shifting left 8
                // unless it was the last; with offSize 2, bytes 0x01 0x2C give 0x12C, which is
                // 300.
                offsets[i] |= buffer[i * offSize + j] & 0xFF; // Array contains unsigned bytes.

                if (offSize -j - 1 > 0) {
                    offsets[i] <<= 8;
                }
            }
        }

        return offsets;
    }

    public int readUShort() {
        return this.reader.readUInt32();
    }

    public short readUInt8() {
        return (short)(this.reader.readByte() & 0xFF);
    }

    public BinaryReader getReader() {
        return reader;
    }

    public CffIndex readIndex() {
        return new CffIndex(this);
    }
}
