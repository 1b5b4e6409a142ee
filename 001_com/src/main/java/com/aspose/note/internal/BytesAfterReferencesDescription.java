/*
 * Holds a byte array and a separate trailing byte, as readSection in ReferenceTailReader builds
 * them, and gives the pair value equality. Equality and hashing both look only at the first byte,
 * at the second byte when the array has exactly two, and at the trailing byte, so equal objects
 * always hash alike.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.ByteHelper;

public class BytesAfterReferencesDescription
{

    private byte[] bytesAfterReferences;
    public byte[] getBytesAfterReferences() {
        return bytesAfterReferences;
    }

    private void setBytesAfterReferences(byte[] value) {
        bytesAfterReferences = value;
    }

    private byte lastByteInDescription;
    public byte getLastByteInDescription() {
        return lastByteInDescription;
    }

    private void setLastByteInDescription(byte value) {
        lastByteInDescription = value;
    }

    public BytesAfterReferencesDescription(byte[] bytesAfterReferences, byte lastByteInDescription) {
        setBytesAfterReferences(bytesAfterReferences);
        setLastByteInDescription(lastByteInDescription);

    }
    /**
     * Default value: a two-byte zero array and a zero trailing byte, so equality checks both array
     * slots.
     */
    public static BytesAfterReferencesDescription createDefault(){
        return new BytesAfterReferencesDescription(new byte[2], (byte)0);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        BytesAfterReferencesDescription other = Casts.asType(obj, BytesAfterReferencesDescription.class);

        // Casts.asType yields null for objects of another type, which then compare unequal.
        return other != null && this.matchesMasked(other);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Needs a non-empty array. The first byte and the trailing byte share one multiplier, so
        // swapping them keeps the hash: first 1 and last 2 give 0x18D ^ 0x31A, and first 2 with
        // last 1 give the same.
        result ^= ByteHelper.toUnsigned(getBytesAfterReferences()[0]) * 0x18D;
        result ^= ByteHelper.toUnsigned(getLastByteInDescription()) * 0x18D;
        if (getBytesAfterReferences().length == 2) {
            result ^= ByteHelper.toUnsigned(getBytesAfterReferences()[1]);
        }
        return result;
    }

    @Override
    public String toString(){
        String result = StringHelper.EMPTY;
        for(byte item : getBytesAfterReferences())
        {
            // Bytes are appended with no separator, so {1, 23} and {12, 3} render as the same
            // text.
            result = StringHelper.concat(result, Casts.box(Byte.valueOf(item)));
        }
        return StringHelper.format("BytesAfterReferences:{0}. LastByteInDescription:{1}", new Object[]{result, Casts.box(Byte.valueOf(getLastByteInDescription()))});
    }
    private boolean matchesMasked(BytesAfterReferencesDescription other) {
        // Arrays of different length never match. For equal lengths only indexes 0 and 1 are
        // compared, so {1,2,9} and {1,2,7} with the same trailing byte count as equal.
        if (getBytesAfterReferences().length != other.getBytesAfterReferences().length) return false;
        boolean result = (Casts.toUnsignedByte(Byte.valueOf(getBytesAfterReferences()[0]),
                Casts.BYTE) == Casts.toUnsignedByte(Byte.valueOf(other.getBytesAfterReferences()[0]),
                Casts.BYTE));
        result &= (Casts.toUnsignedByte(Byte.valueOf(getLastByteInDescription()),
                Casts.BYTE) == Casts.toUnsignedByte(Byte.valueOf(other.getLastByteInDescription()),
                Casts.BYTE));

        if (!result) return false;
        if (getBytesAfterReferences().length == 2) result &= (Casts.toUnsignedByte(Byte.valueOf(getBytesAfterReferences()[1]),
                Casts.BYTE) == Casts.toUnsignedByte(Byte.valueOf(other.getBytesAfterReferences()[1]),
                Casts.BYTE));
        return result;
    }

}
