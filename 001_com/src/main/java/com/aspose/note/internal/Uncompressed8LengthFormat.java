/*
 * Stores a length unscaled in eight bytes and accepts every value, since it keeps the base
 * setLengthChecked with no check.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BitConverter;

public class Uncompressed8LengthFormat extends LengthFormat {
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
        return BitConverter.toBytes3(getLength());
    }

    @Override
    public void readFrom(BinaryReader reader) {
        setLength(reader.readUInt64());
    }

    /**
     * Always true, which makes this the catch-all at the end of detectType.
     */
    public static boolean fitsLength(long length) {
        return true;
    }

    public static final byte ID = 1;

    private static final int BYTE_COUNT = 8;
}
