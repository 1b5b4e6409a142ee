/*
 * Stores an offset unscaled in four bytes, accepting 0 to 4294967295 with no multiple-of-8 rule.
 * It takes offsets the compressed formats refuse, such as 1000001. setOffsetChecked rejects larger
 * values.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class Uncompressed4PositionFormat extends PositionFormat {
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
        // An offset of 1000001 is written as four bytes holding 1000001.
        return BitConverter.toBytes(Casts.toUInt32(Long.valueOf(getOffset()), Casts.UINT64));
    }

    @Override
    public void setOffsetChecked(long offset) {
        if (!fitsOffset(offset))
            throw new InvalidOperationException("Length value for Uncompressed4 format is incorrect.");
        super.setOffsetChecked(offset);
    }

    @Override
    public void readFrom(BinaryReader reader) {
        // The 32-bit value is used unscaled and stored without the fits check.
        setOffset(Casts.toLong(Long.valueOf(reader.readUInt32()), Casts.UINT32));
    }

    public static boolean fitsOffset(long offset) {
        // 4294967296 fails, which sends the factory on to Uncompressed8.
        return offset <= MAX_OFFSET;
    }

    public static final byte ID = 1;

    private static final int BYTE_COUNT = 4;
    private static final long MAX_OFFSET = Casts.toLong(4294967295L, Casts.UINT32);
}
