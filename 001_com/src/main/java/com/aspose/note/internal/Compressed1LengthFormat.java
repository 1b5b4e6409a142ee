/*
 * Encodes a length in one byte holding the length divided by 8, so it fits only multiples of 8
 * from 0 up to 8 * 255 = 2040. setLengthChecked rejects any length that fitsLength refuses, and
 * readFrom scales the stored byte back up.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class Compressed1LengthFormat extends LengthFormat {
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
        // The division loses nothing for lengths admitted by setLengthChecked, since they are
        // multiples of 8; a length of 96 is written as the single byte 12.
        return new byte[] { (byte) (int) ((getLength()) / Casts.toLong(MULTIPLIER, Casts.BYTE)) };
    }

    @Override
    public void setLengthChecked(long length) {
        if (!fitsLength(length))
            throw new InvalidOperationException("Length value for Compressed1 format is incorrect.");
        super.setLengthChecked(length);
    }

    @Override
    public void readFrom(BinaryReader reader) {
        // The stored byte is multiplied by 8, so a byte of 12 gives length 96.
        long size = Casts.toLong(Byte.valueOf(reader.readByte()), Casts.BYTE) * 8L;
        // setLength skips the fitsLength check that setLengthChecked applies.
        setLength(size);
    }

    public static boolean fitsLength(long length) {
        // Both tests must pass: 2040 fits, 2044 fails the multiple-of-8 test and 2048 exceeds the
        // maximum.
        return (length % Casts.toLong(Byte.valueOf(MULTIPLIER), Casts.BYTE)) == 0
                && length <= Casts.toUInt16(Integer.valueOf(MAX_LENGTH), Casts.UINT16);
    }

    public static final byte ID = 2;

    private static final int BYTE_COUNT = 1;
    private static final byte MULTIPLIER = 8;
    /**
     * 8 * 255 = 2040, the largest length a one-byte quotient can express.
     */
    private static final int MAX_LENGTH = Casts.toUInt16(Integer.valueOf(
            Casts.toUnsignedInt(Byte.valueOf(MULTIPLIER), Casts.BYTE) * Casts.toUnsignedInt(Integer.valueOf(255), Casts.INT32)), Casts.INT32);
}
