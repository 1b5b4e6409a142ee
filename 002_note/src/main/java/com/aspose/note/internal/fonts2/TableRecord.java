/*
 * Holds one 16-byte table directory entry: a 4-byte tag, then checksum, offset and length as
 * 32-bit integers, read and written in that order. A static helper computes table checksums.
 */
package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.core.StringFormatter;

public class TableRecord {
    public String tag;
    public int checksum;
    public int offset;
    public int length;
    public static final int SIZE = 16;

    public TableRecord(com.aspose.note.internal.foundation.DataReader reader) {
        this.tag = StringFormatter.fromBytes(reader.readBytes(4));
        this.checksum = reader.readInt32();
        this.offset = reader.readInt32();
        this.length = reader.readInt32();
    }

    public void write(com.aspose.note.internal.foundation.DataWriter writer) {
        int i;
        // Each character is written as one byte, so the record stays 16 bytes only when the tag
        // has 4 characters.
        for(i = 0; i < this.tag.length(); ++i) {
            writer.writeByte((byte)this.tag.charAt(i));
        }

        writer.writeInt32(this.checksum);
        writer.writeInt32(this.offset);
        writer.writeInt32(this.length);
    }

    // sums big-endian 32-bit words; missing trailing bytes count as zero
    public static int computeChecksum(byte[] data, int startIdx, int byteCount) {
        int index = startIdx;
        int checksum = 0;
        int wordCount = byteCount / 4;

        for(int i = 0; i < wordCount; ++i) {
            int byte0 = data[index++] & 255;
            int byte1 = data[index++] & 255;
            int byte2 = data[index++] & 255;
            checksum += data[index++] & 255 | byte2 << 8 | byte1 << 16 | byte0 << 24;
        }

        // Example: the bytes 00 00 00 01 00 02 give the word 1 plus the padded tail 00 02 00 00
        // (131072), for a total of 131073; sums wrap on int overflow.
        int tail0 = index < startIdx + byteCount ? data[index++] & 255 : 0;
        int tail1 = index < startIdx + byteCount ? data[index++] & 255 : 0;
        return checksum + (0 | (index < startIdx + byteCount ? data[index++] & 255 : 0) << 8 | tail1 << 16 | tail0 << 24);
    }
}
