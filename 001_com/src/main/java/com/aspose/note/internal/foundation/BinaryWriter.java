/*
 * Mirrors the foundation BinaryReader for output. Integer values go through BitUtils.reverseBytes
 * or swapBytes16 before the wrapped com.aspose.note.internal.io.BinaryWriter writes them, while
 * bytes and buffers pass through unchanged.
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.io.ByteStream;

/**
 * Wraps a binary writer and reverses the byte order of the values it writes.
 */
public class BinaryWriter {
    private final com.aspose.note.internal.io.BinaryWriter writer;

    public BinaryWriter(ByteStream input) {
        this.writer = new com.aspose.note.internal.io.BinaryWriter(input);
    }

    public ByteStream getStream() {
        return writer.getBaseStream();
    }

    public void writeInt32(int value) {
        writer.writeInt32(BitUtils.reverseBytes(value));
    }

    public void writeInt64(long value) {
        writer.writeInt32((int) (BitUtils.reverseBytes(value) & 0xFFFFFFFFL));
    }

    /**
     * The 0xFFFF mask drops any bits above 16 from the swapped value.
     */
    public void writeUInt16(int value) {
        writer.writeUInt16(BitUtils.swapBytes16(value) & 0xFFFF);
    }

    /**
     * The cast keeps only the low 16 bits, so 0x12345 is written as the reversed form of 0x2345.
     */
    public void writeInt16(int value) {
        writer.writeInt16(BitUtils.reverseBytes((short) value));
    }

    public void writeByte(byte ch) {
        writer.writeByte(ch);
    }

    public void writeBytes(byte[] buffer, int offset, int count) {
        writer.write(buffer, offset, count);
    }

    public void flush() {
        writer.flush();
    }
}
