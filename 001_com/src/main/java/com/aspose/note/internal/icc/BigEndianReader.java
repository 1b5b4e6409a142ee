/*
 * Reads big-endian values from a ByteStream through a BinaryReader: each multi-byte read takes the
 * reader's value and reverses its bytes, and the array helpers turn raw integers into floats. The
 * position is the base stream's position, so setPosition and alignStream decide where every later
 * read starts.
 */
package com.aspose.note.internal.icc;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;

public class BigEndianReader {
    private com.aspose.note.internal.io.BinaryReader stream;

    /**
     * Rewinds to offset 0 first, so positions passed later to setPosition count from the start of
     * the data, wherever the caller left the stream.
     */
    public BigEndianReader(com.aspose.note.internal.io.ByteStream s) {
        s.setPosition(0L);
        this.stream = new com.aspose.note.internal.io.BinaryReader(s);
    }

    public byte readByte() {
        return this.stream.readByte();
    }

    public int readUInt16() {
        return BigEndianReader.reverseBytes16(this.stream.readUInt16());
    }

    public long readUInt32() {
        return BigEndianReader.reverseBytes32(this.stream.readUInt32());
    }

    public long readUInt64() {
        return BigEndianReader.reverseBytes64(this.stream.readUInt64());
    }

    public byte[] readBytes(int count) {
        return this.stream.readBytes(count);
    }

    public float[] readFloatBytes(int count) {
        float[] values = new float[count];
        for (int i = 0; i < values.length; ++i) {
            // Maps each unsigned byte onto 0..1: 0 gives 0.0, 128 about 0.502, 255 exactly 1.0.
            values[i] = (1.0F) * (this.readByte() & 0xff) / 255.0F;
        }

        return values;
    }

    public float[] readUnorm16Array(int count) {
        float[] values = new float[count];
        for (int i = 0; i < values.length; ++i) {
            // Same scaling for 16-bit values: 65535 gives 1.0 and 32768 about 0.5.
            values[i] = (1.0F) * (this.readUInt16() & 0xffff) / 65535.0F;
        }

        return values;
    }

    /**
     * The int cast reinterprets the 32 bits as two's complement, so 0x00018000 reads as 1.5 and
     * 0xFFFF0000 as -1.0.
     */
    public float[] readFixed32Array(int count) {
        float[] values = new float[count];
        for (int i = 0; i < values.length; ++i) {
            // signed 16.16 fixed-point
            values[i] = (int) (this.readUInt32() & 0xffffffffL) / 65536.0F;
        }

        return values;
    }

    public long[] readUInt32Array(int count) {
        long[] values = new long[count];
        for (int i = 0; i < values.length; ++i) {
            values[i] = this.readUInt32();
        }

        return values;
    }

    public void alignStream() {
        // Rounds the position up to the next multiple of 4: 5, 6 or 7 become 8, while 8 stays 8.
        this.setPosition((this.getPosition() + 3L) & ~3L);
    }

    /**
     * Puts bytes[0] in the high byte and bytes[1] in the low one, so bytes 0x34 then 0x12 give
     * 0x3412; any higher bytes are dropped.
     */
    private static int reverseBytes16(int value) {
        byte[] bytes = BitConverter.toBytes(value);
        return (bytes[0] & 0xff) << 8 | bytes[1] & 0xff;
    }

    private static long reverseBytes32(long value) {
        byte[] bytes = BitConverter.toUInt32Bytes(value);
        // reverse the byte order in place
        ArrayConverter.reverse(ArrayConverter.toArray(bytes));
        return BitConverter.toUInt32(bytes, 0);
    }

    private static long reverseBytes64(long value) {
        byte[] bytes = BitConverter.toInt64Bytes(value);
        // reverse the byte order in place
        ArrayConverter.reverse(ArrayConverter.toArray(bytes));
        return BitConverter.toInt64(bytes, 0);
    }

    public long getPosition() {
        return this.stream.getBaseStream().getPosition();
    }

    public void setPosition(long value) {
        this.stream.getBaseStream().setPosition(value);
    }
}
