/*
 * Stores a length unscaled in four bytes, accepting 0 to 4294967295 with no multiple-of-8 rule.
 * That lets it take lengths the compressed formats refuse, such as 100. setLengthChecked rejects
 * larger values.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class Uncompressed4LengthFormat extends LengthFormat {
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
        // A length of 100 is written as four bytes holding 100, with no scaling.
        return BitConverter.toBytes(Casts.toUInt32(Long.valueOf(getLength()), Casts.UINT64));
    }

    @Override
    public void setLengthChecked(long length) {
        if (!fitsLength(length))
            throw new InvalidOperationException("Length value for Uncompressed4 format is incorrect.");
        super.setLengthChecked(length);
    }

    @Override
    public void readFrom(BinaryReader reader) {
        // The unsigned 32-bit value becomes the length directly and is stored without the fits
        // check.
        setLength(Casts.toLong(Long.valueOf(reader.readUInt32()), Casts.UINT32));
    }

    public static boolean fitsLength(long length) {
        // 4294967295 fits; 4294967296 does not, so the factory moves on to Uncompressed8.
        return length <= MAX_LENGTH;
    }

    public static final byte ID = 0;

    private static final int BYTE_COUNT = 4;
    private static final long MAX_LENGTH = Casts.toLong(4294967295L, Casts.UINT32);
}
