/*
 * Stores an offset unscaled in eight bytes and accepts every value, keeping the base
 * setOffsetChecked with no check.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BitConverter;

public class Uncompressed8PositionFormat extends PositionFormat {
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
        return BitConverter.toBytes3(getOffset());
    }

    @Override
    public void readFrom(BinaryReader reader) {
        setOffset(reader.readUInt64());
    }

    /**
     * Always true, so detectType falls back to this format for any offset the narrower ones
     * reject.
     */
    public static boolean fitsOffset(long offset) {
        return true;
    }

    public static final byte ID = 0;

    private static final int BYTE_COUNT = 8;
}
