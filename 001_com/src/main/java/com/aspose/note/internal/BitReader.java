/*
 * Reads values from a byte array one bit at a time through a cursor that every read method shares,
 * so each call continues where the previous one stopped and calls must follow the stored layout in
 * order. Multi-bit values are built with the first bit read as the least significant. Byte
 * sequences and floats are built from consecutive 8-bit groups.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.system.collections.BitArray;

public class BitReader {

    private final BitArray bits;

    /**
     * Index of the next bit to read; every read and skipBits advance it.
     */
    private int position;

    public BitReader(byte value) {
        this(new byte[]{value});
    }

    public BitReader(byte[] data) {
        bits = new BitArray(data);
    }

    public boolean readBit() {
        boolean res = bits.get(position);
        position++;
        return res;
    }

    public float readFloat() {
        // Takes the next 32 bits as four bytes in read order and converts them starting at offset
        // 0.
        return BitConverter.toSingle(readBytes(4), 0);
    }

    /**
     * Bit i of the group adds 2^i, kept within 32 bits unsigned; for example, the bits 1, 0, 1
     * read with size 3 give 1 + 4 = 5.
     */
    public long readUnsigned(int size) {
        long res = 0;
        for (int i = 0; i < size; i++) {
            if (readBit()) {
                // a set bit i adds 2^i
                res = Casts.toUInt32(Casts.toUInt32(res, Casts.UINT32) + Casts.toUInt32(Casts.toUInt32(IntMath.pow(2.0, i), Casts.DOUBLE), Casts.UINT32), Casts.UINT32);
            }
        }
        return res;
    }

    public int readUInt16() {
        // Reads 16 bits and narrows the result to the unsigned 16-bit range.
        return Casts.toUInt16(readUnsigned(16), Casts.UINT32);
    }

    public boolean readFlag() {
        return readBit();
    }

    public byte readByte() {
        byte res = 0;
        for (int i = 0; i < 8; i++) {
            if (readBit()) {
                res = (byte) (Casts.toUnsignedInt(res, Casts.BYTE) + Casts.toUnsignedInt((Casts.toByte(IntMath.pow(2.0, i), Casts.DOUBLE)), Casts.BYTE));
            }
        }
        return res;
    }

    /**
     * Builds the byte in the same order, so size 3 with bits 0, 1, 1 gives 2 + 4 = 6.
     */
    public byte readByteBits(int size) {
        byte res = 0;
        for (int i = 0; i < size; i++) {
            if (readBit()) {
                res = (byte) (Casts.toUnsignedInt(res, Casts.BYTE) + Casts.toUnsignedInt((Casts.toByte(IntMath.pow(2.0, i), Casts.DOUBLE)), Casts.BYTE));
            }
        }
        return res;
    }

    public byte[] readBytes(int size) {
        byte[] res = new byte[size];
        for (int i = 0; i < size; i++) {
            res[i] = readByteBits(8);
        }
        return res;
    }

    /**
     * Copies the next length bits into a new array, keeping their order.
     */
    public BitArray readBitArray(int length) {
        BitArray a = new BitArray(length);
        for (int i = 0; i < length; i++) {
            a.set_Item(i, readBit());
        }
        return a;
    }

    /**
     * Moves the cursor without reading and returns the new bit position.
     */
    public int skipBits(int size) {
        position += size;
        return position;
    }
}
