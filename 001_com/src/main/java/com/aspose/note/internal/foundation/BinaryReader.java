/*
 * Adapts a com.aspose.note.internal.io.BinaryReader over a ByteStream. Integer reads go through
 * BitUtils.reverseBytes or swapBytes16, while float and char reads reverse their raw bytes before
 * BitConverter decodes them. Byte, boolean, char-array and buffer reads pass straight through to
 * the wrapped reader, which is the only state.
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;

/**
 * Wraps a binary reader and reverses the byte order of the values it reads.
 */
public class BinaryReader {
    private com.aspose.note.internal.io.BinaryReader reader;

    /**
     * Cannot be called from outside, so every usable instance comes from the stream constructor
     * and has a reader.
     */
    @SuppressWarnings("unused")
    private BinaryReader() {
        //hiding constructor for reader.
    }

    public BinaryReader(ByteStream stream) {
        this.reader = new com.aspose.note.internal.io.BinaryReader(stream);
    }

    public ByteStream getStream() {
        return reader.getBaseStream();
    }

    public int readInt32() {
        return BitUtils.reverseBytes(reader.readInt32());
    }

    public long readInt64() {
        return BitUtils.reverseBytes(reader.readUInt32());
    }

    public short readInt16() {
        return BitUtils.reverseBytes(reader.readInt16());
    }

    public int readUInt32() {
        return BitUtils.swapBytes16(reader.readUInt16());
    }

    /**
     * Reads four raw bytes, reverses them in place, then decodes a float from offset 0.
     */
    public float readSingle() {
        byte[] buf = this.readBytes(4);
        ArrayConverter.reverse(ArrayConverter.wrap(buf));
        return BitConverter.toSingle(buf, 0);
    }

    public boolean readBoolean() {
        return reader.readBoolean();
    }

    public char readChar() {
        byte[] buf = this.readBytes(2);
        ArrayConverter.reverse(ArrayConverter.wrap(buf));
        return BitConverter.toChar(buf, 0);
    }

    /**
     * Delegates directly, so these chars get no byte reversal, unlike readChar.
     */
    public char[] readChars(int count) {
        return reader.readChars(count);
    }

    public byte readByte() {
        return reader.readByte();
    }

    public byte[] readBytes(int count) {
        return reader.readBytes(count);
    }

    public byte readSignedByte() {
        return reader.readSByte();
    }

    public int readInto(byte[] buffer, int offset, int count) {
        return reader.read(buffer, offset, count);
    }

    /**
     * Maps each byte to one char by masking with 0xFF, so byte -23 (0xE9) becomes U+00E9 instead
     * of a sign-extended value. A count of 0 returns an empty array.
     */
    public char[] readByteChars(int count) {
        char[] chunk = new char[count];
        for (int j = 0; j < ArrayConverter.wrap(chunk).getLength(); j++) {
            byte p = reader.readByte();

            chunk[j] = (char) (p & 0xFF);
        }

        return chunk;
    }
}
