/*
 * Encodes a stream offset as a four-byte unsigned value holding the offset divided by 8, reaching
 * much further than the two-byte form. setOffsetChecked validates with fitsOffset, and readFrom
 * scales the stored value back by 8.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class Compressed4PositionFormat extends PositionFormat {
    @Override
    public byte getFormatId() {
        return ID;
    }

    @Override
    public long getSize() {
        return Casts.toUInt32(BYTE_COUNT, Casts.UINT16);
    }

    @Override
    public byte[] toBytes() {
        // An offset of 1000000 is written as the 32-bit value 125000.
        return BitConverter.toBytes(Casts.toUInt32(Long.valueOf((getOffset()) / MULTIPLIER), Casts.UINT64));
    }

    @Override
    public void setOffsetChecked(long offset) {
        if (!fitsOffset(offset))
            throw new InvalidOperationException("Position value for Compressed4 format is incorrect.");
        super.setOffsetChecked(offset);
    }

    @Override
    public void readFrom(BinaryReader reader) {
        // MULTIPLIER is a long, so the product is computed in 64 bits.
        long offset = Casts.toLong(Long.valueOf(reader.readUInt32()), Casts.UINT32) * MULTIPLIER;
        setOffset(offset);
    }

    public static boolean fitsOffset(long offset) {
        // 1000000 fits, 1000001 fails the multiple-of-8 test.
        return (offset % MULTIPLIER) == 0 && offset <= MAX_OFFSET;
    }

    public static final byte ID = 3;

    private static final long MULTIPLIER = 8;
    private static final int BYTE_COUNT = 4;
    /**
     * 8 * 4294967295 = 34359738360, which needs a long because it exceeds the int range.
     */
    private static final long MAX_OFFSET = MULTIPLIER * Casts.toLong(4294967295L, Casts.UINT32);
}
