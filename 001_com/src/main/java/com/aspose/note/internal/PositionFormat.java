/*
 * Base for the four encodings of a stream offset, each giving a format ID, a byte size, toBytes
 * and readFrom. The nested factory builds an instance from an ID and fills it from a value through
 * setOffsetChecked or from a reader through readFrom. It can also pick the narrowest encoding for
 * an offset. Equality, hash and text depend only on the stored offset.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.UnsignedInt64Helper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

public abstract class PositionFormat implements BinaryConvertible {
    public static class PositionFormatFactory {
        /**
         * 4096 picks Compressed2 (ID 2), and 1000000 picks Compressed4 (ID 3). 1000001 is not a
         * multiple of 8, so it gets Uncompressed4 (ID 1). 35000000001 exceeds both 4-byte forms
         * and gets Uncompressed8 (ID 0).
         */
        public static PositionFormat forOffset(long position) {
            return create(detectType(position), position);
        }

        /**
         * The offset must suit the chosen type, or its setOffsetChecked throws.
         */
        public static PositionFormat create(byte type, long position) {
            PositionFormat format = createByType(type);
            format.setOffsetChecked(position);
            return format;
        }

        /**
         * The decoded offset is stored without the fits check.
         */
        public static PositionFormat read(byte type, BinaryReader reader) {
            PositionFormat format = createByType(type);
            format.readFrom(reader);
            return format;
        }

        /**
         * Position IDs 0 to 3 name different encodings than the same numbers in LengthFormat.
         */
        private static PositionFormat createByType(byte type) {
            switch (type) {
                case Uncompressed8PositionFormat.ID:
                    return new Uncompressed8PositionFormat();
                case Uncompressed4PositionFormat.ID:
                    return new Uncompressed4PositionFormat();
                case Compressed2PositionFormat.ID:
                    return new Compressed2PositionFormat();
                case Compressed4PositionFormat.ID:
                    return new Compressed4PositionFormat();
            }
            throw new ArgumentOutOfRangeException("stpFormat","The stp format is not supported.");
        }

        /**
         * Compressed4 comes before Uncompressed4 although both take four bytes. A multiple of 8 up
         * to 34359738360 therefore always gets the compressed form, even below 2^32.
         */
        private static byte detectType(long position) {
            if (Compressed2PositionFormat.fitsOffset(position)) {
                return Compressed2PositionFormat.ID;
            }

            if (Compressed4PositionFormat.fitsOffset(position)) {
                return Compressed4PositionFormat.ID;
            }

            if (Uncompressed4PositionFormat.fitsOffset(position)) {
                return Uncompressed4PositionFormat.ID;
            }

            if (Uncompressed8PositionFormat.fitsOffset(position)) {
                return Uncompressed8PositionFormat.ID;
            }

            throw new InvalidOperationException("Position value is incorrect.");
        }
    }

    public abstract byte getFormatId();

    public long getOffset() {
        return offset;
    }

    /**
     * Unchecked store used by readFrom; setOffsetChecked is the validating public path.
     */
    protected void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Accepts any value; Uncompressed8PositionFormat keeps this because it has no override.
     */
    public void setOffsetChecked(long offset) {
        this.setOffset(offset);
    }

    @Override
    public abstract byte[] toBytes();

    public abstract void readFrom(BinaryReader reader);

    @Override
    public abstract long getSize();

    protected boolean isSameOffset(PositionFormat other) {
        return getOffset() == other.getOffset();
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

        // Passes only if e's class equals this class or is a superclass, so offsets in different
        // formats never compare equal.
        if(!ObjectUtil.getType(e).isAssignableFrom(ObjectUtil.getType(this))){
            return false;
        }

        return isSameOffset((PositionFormat)e);
    }

    @Override
    public int hashCode() {
        // Hashes the offset alone, consistent with equals.
        return UnsignedInt64Helper.getHashCode(getOffset());
    }

    @Override
    public String toString() {
        return UnsignedInt64Helper.format(getOffset(), CultureInfo.getInvariantCulture());
    }

    protected static final long DEFAULT_SIZE = 8;

    private long offset;
}
