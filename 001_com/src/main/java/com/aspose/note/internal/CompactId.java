package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.EntryBase;
import com.aspose.note.system.collections.BitArray;

/**
 * Represents 32 bit long compact id contains invariable size for Object Space Properties structure.
 */
public class CompactId extends EntryBase implements BinaryConvertible, Copyable<CompactId> {
    /**
     * Written into the first 8 of the 32 bits.
     */
    public byte typeCode;
    /**
     * Shares the word with typeCode, so only 24 bits are written for it in the binary form.
     */
    public long value;

    public CompactId() {
    }

    public CompactId(byte typeCode, long value) {
        this.typeCode = typeCode;
        this.value = value;
    }

    @Override
    public long getSize() {
        // Always 4 bytes: 8 bits of typeCode plus 24 bits of value.
        return 4;
    }

    /**
     * Returns binary representation of the object
     */

    @Override
    public byte[] toBytes() {
        byte[] result = new byte[4];
        BitArray bitArray = new BitArray(result);
        BitWriter bitWriter = new BitWriter(bitArray);

        bitWriter.writeByte(typeCode);
        bitWriter.writeLong(value, 24);

        // BitWriter wrote into bitArray, and this copies those bits back into result.
        bitArray.copyTo(ArrayConverter.fromBytes(result), 0);

        return result;
    }

    /**
     * Compares with another compact id object. This method linearly compares all field ("and" used for comparison).
     *
     * @return true if all fields are equal false otherwise.
     */
    public boolean isEqualTo(CompactId obj) {
        // obj must not be null, because its fields are read directly.
        return ByteHelper.valuesEqual(this.typeCode, obj.typeCode) && UInt32Helper.isEqual(this.value, obj.value);
    }

    /**
     * Returns string representation of the object
     */

    @Override
    public String toString() {
        // Prints value before typeCode.
        return StringHelper.format(CultureInfo.getInvariantCulture(), "<CompactId {0};{1}>", new Object[]{Casts.box(Long.valueOf(value)), Casts.box(Byte.valueOf(typeCode))});
    }

    /**
     * Copies CompactId object to destCompactId object.
     */

    public void copyTo(CompactId destCompactId) {
        destCompactId.typeCode = typeCode;
        destCompactId.value = value;
    }

    /**
     * Copies CompactId object and returns copy result.
     */

    public CompactId copy() {
        CompactId copyResult = new CompactId(this.typeCode, this.value);
        return copyResult;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean matchesFields(CompactId obj) {
        return (obj.typeCode == this.typeCode) && (obj.value == this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj))
            return false;

        if (ObjectUtil.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof CompactId))
            return false;

        return matchesFields((CompactId) obj);
    }

    @Override
    public int hashCode() {
        return 31 * typeCode + (int) (value ^ (value >>> 32));
    }

    /**
     * obj1 must not be null.
     */
    public static boolean areEqual(CompactId obj1, CompactId obj2) {
        return obj1.isEqualTo(obj2);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // dest must be a CompactId, otherwise the cast throws ClassCastException.
        copyTo((CompactId) dest);
    }
}
