/*
 * Base for the four encodings of a length, each giving a format ID, a byte size, toBytes and
 * readFrom. The nested factory builds an instance from an ID and fills it either from a value
 * through setLengthChecked or from a reader through readFrom. It can also choose the smallest
 * format that holds a length. Equality, hash and text depend only on the stored length.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.UnsignedInt64Helper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

public abstract class LengthFormat implements BinaryConvertible {
    public static class LengthFormatFactory {
        /**
         * 96 picks Compressed1 (ID 2). 100 is not a multiple of 8, so it falls to Uncompressed4
         * (ID 0). 600000 is a multiple of 8 but above 524280, so it also lands on Uncompressed4.
         */
        public static LengthFormat forLength(long position) {
            return create(detectType(position), position);
        }

        /**
         * The type must suit the length: create(2, 100) throws because Compressed1 rejects 100.
         */
        public static LengthFormat create(byte type, long length) {
            LengthFormat format = createByType(type);
            format.setLengthChecked(length);
            return format;
        }

        /**
         * readFrom stores the decoded length without the fitsLength check that create applies.
         */
        public static LengthFormat read(byte type, BinaryReader reader) {
            LengthFormat format = createByType(type);
            format.readFrom(reader);
            return format;
        }

        /**
         * Length IDs run from 0 to 3. The position formats reuse the same numbers for different
         * encodings, so an ID only has meaning together with its kind.
         */
        private static LengthFormat createByType(byte type) {
            switch (type) {
                case Uncompressed4LengthFormat.ID:
                    return new Uncompressed4LengthFormat();
                case Uncompressed8LengthFormat.ID:
                    return new Uncompressed8LengthFormat();
                case Compressed1LengthFormat.ID:
                    return new Compressed1LengthFormat();
                case Compressed2LengthFormat.ID:
                    return new Compressed2LengthFormat();
            }
            throw new ArgumentOutOfRangeException("cbFormat","The cb format is not supported.");
        }

        /**
         * The order tries 1, 2, 4 and 8 bytes, so the first match is the smallest encoding that
         * holds the length.
         */
        private static byte detectType(long length) {
            if (Compressed1LengthFormat.fitsLength(length)) {
                return Compressed1LengthFormat.ID;
            }

            if (Compressed2LengthFormat.fitsLength(length)) {
                return Compressed2LengthFormat.ID;
            }

            if (Uncompressed4LengthFormat.fitsLength(length)) {
                return Uncompressed4LengthFormat.ID;
            }

            if (Uncompressed8LengthFormat.fitsLength(length)) {
                return Uncompressed8LengthFormat.ID;
            }

            throw new InvalidOperationException("Length value is incorrect.");
        }
    }

    public abstract byte getFormatId();

    public long getLength() {
        return length;
    }

    /**
     * Unchecked store used by readFrom; public callers go through setLengthChecked, which
     * subclasses override to validate first.
     */
    protected void setLength(long length) {
        this.length = length;
    }

    /**
     * Accepts any value here; Uncompressed8LengthFormat relies on this because it has no override.
     */
    public void setLengthChecked(long length) {
        this.setLength(length);
    }

    @Override
    public abstract byte[] toBytes();

    public abstract void readFrom(BinaryReader reader);

    @Override
    public abstract long getSize();

    protected boolean isSameLength(LengthFormat other) {
        return getLength() == other.getLength();
    }

    @Override
    public boolean equals(Object e) {
        if(ObjectUtil.referenceEquals(null, e))
        {
            return false;
        }

        if(ObjectUtil.referenceEquals(this, e))
        {
            return true;
        }

        // With this test, a Compressed1 and a Compressed2 holding the same length are not equal.
        if(!ObjectUtil.getType(e).isAssignableFrom(ObjectUtil.getType(this))){
            return false;
        }

        return isSameLength((LengthFormat)e);
    }

    @Override
    public int hashCode() {
        // Hashes the length alone, matching equals.
        return UnsignedInt64Helper.getHashCode(getLength());
    }

    @Override
    public String toString() {
        return UnsignedInt64Helper.format(getLength(), CultureInfo.getInvariantCulture());
    }

    protected static final long DEFAULT_SIZE = 8;

    private long length;
}
