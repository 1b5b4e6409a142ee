/*
 * Encodes a length as a two-byte unsigned value holding the length divided by 8, for multiples of
 * 8 up to 8 * 65535 = 524280. setLengthChecked enforces fitsLength before storing a value, while
 * readFrom multiplies the stored value by 8 and sets it without that check.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class Compressed2LengthFormat extends LengthFormat {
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
        // A length of 1024 becomes the 16-bit value 128, which BitConverter turns into two bytes.
        return BitConverter.toBytes(Casts.toUInt16(
                Long.valueOf((getLength()) / Casts.toLong(Byte.valueOf(MULTIPLIER), Casts.BYTE)), Casts.UINT64));
    }

    @Override
    public void setLengthChecked(long length) {
        if (!fitsLength(length))
            throw new InvalidOperationException("Length value for Compressed2 format is incorrect.");
        super.setLengthChecked(length);
    }

    @Override
    public void readFrom(BinaryReader reader) {
        // The unsigned 16-bit value is scaled by 8, so a stored 128 yields length 1024; setLength
        // does no range check.
        long size = Casts.toLong(Integer.valueOf(reader.readUInt16()), Casts.UINT16) * 8L;
        setLength(size);
    }

    public static boolean fitsLength(long length) {
        // 524280 fits, 524288 is too large, and 524284 fails the multiple-of-8 test.
        return (length % Casts.toLong(Byte.valueOf(MULTIPLIER), Casts.BYTE)) == 0 && length <= MAX_LENGTH;
    }

    public static final byte ID = 3;

    private static final byte MULTIPLIER = 8;
    private static final int BYTE_COUNT = 2;
    /**
     * 8 * 65535 = 524280.
     */
    private static final int MAX_LENGTH = Casts.toUnsignedInt(MULTIPLIER, Casts.BYTE)
            * Casts.toUnsignedInt(65535, Casts.UINT16);
}
