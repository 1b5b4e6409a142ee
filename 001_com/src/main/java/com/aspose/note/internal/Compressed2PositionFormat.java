/*
 * Encodes a stream offset as a two-byte unsigned value holding the offset divided by 8, for
 * multiples of 8 up to 8 * 65535 = 524280. setOffsetChecked validates through fitsOffset, while
 * readFrom rebuilds the offset by multiplying by 8 and stores it unchecked.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class Compressed2PositionFormat extends PositionFormat {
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
        // An offset of 4096 is written as the 16-bit value 512; exact only because accepted
        // offsets are multiples of 8.
        return BitConverter.toBytes(Casts.toUInt16(
                Long.valueOf((getOffset()) / Casts.toLong(Byte.valueOf(MULTIPLIER), Casts.BYTE)), Casts.UINT64));
    }

    @Override
    public void setOffsetChecked(long offset) {
        if (!fitsOffset(offset))
            throw new InvalidOperationException("Position value for Compressed2 format is incorrect.");
        super.setOffsetChecked(offset);
    }

    @Override
    public void readFrom(BinaryReader reader) {
        // A stored 512 gives offset 4096; setOffset bypasses fitsOffset.
        long offset = Casts.toLong(Integer.valueOf(reader.readUInt16()), Casts.UINT16) * 8L;
        this.setOffset(offset);
    }

    public static boolean fitsOffset(long offset) {
        // 524280 fits, while 524288 or any offset not divisible by 8 does not and must use a wider
        // format.
        return (offset % Casts.toLong(Byte.valueOf(MULTIPLIER), Casts.BYTE)) == 0 && offset <= MAX_OFFSET;
    }

    public static final byte ID = 2;

    private static final byte MULTIPLIER = 8;
    private static final int BYTE_COUNT = 2;
    /**
     * 8 * 65535 = 524280.
     */
    private static final int MAX_OFFSET = Casts.toUnsignedInt(MULTIPLIER, Casts.BYTE)
            * Casts.toUnsignedInt(65535, Casts.UINT16);
}
