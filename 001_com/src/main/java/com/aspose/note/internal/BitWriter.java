/*
 * Writes bits one at a time into a caller-supplied BitArray. The byte, float, integer and BitArray
 * helpers all go through writeBit, so a single cursor, bitPosition, tracks the next index.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.BitArray;

public class BitWriter {
    private final BitArray bits;
    /**
     * Index of the next bit to write; starts at 0 and only moves forward, through writeBit or
     * skipBits.
     */
    private int bitPosition;


    public BitWriter(BitArray bits) {
        this.bits = bits;
    }

    public void writeBit(boolean value) {
        // No growth or bounds logic here: range handling rests with BitArray.set_Item, so the
        // array must be sized for every bit written.
        bits.set_Item(bitPosition, value);
        bitPosition = bitPosition + 1;
    }

    public void writeByte(byte value) {
        // Bits go out in the order that the one-byte BitArray reports them.
        BitArray bits = (new BitArray(new byte[]{value}));
        for (int i = 0; i < bits.size(); i++) {
            writeBit(bits.get(i));
        }
    }

    public void writeFloat(float value) {
        byte[] bytes = BitConverter.getBytes(value);
        BitArray bits = (new BitArray(bytes));
        for (int i = 0; i < bits.size(); i++) {
            writeBit(bits.get(i));
        }
    }

    // writes the lowest bits of the value, least significant first
    public void writeLong(long value, int bits) {
        // Each step takes bit 0 of the UINT32-cast value and then shifts that value right by one;
        // value 6 with bits = 3 writes false, true, true.
        for (int i = 0; i < bits; i++) {
            writeBit(Casts.castToLong(Long.valueOf(Casts.castToLong(Long.valueOf(value), Casts.UINT32) & 1L), Casts.UINT32) == 1L);
            value = Casts.castToLong(Casts.castToLong(value, Casts.UINT32) >> 1, Casts.UINT32);
        }
    }

    public void writeBits(BitArray value) {
        for (int i = 0; i < value.size(); i++) {
            writeBit(value.get(i));
        }
    }

    public void skipBits(int count) {
        // Skipped bits keep whatever the array already held there.
        bitPosition += count;
    }
}
