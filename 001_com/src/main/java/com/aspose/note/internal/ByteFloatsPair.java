/*
 * Holds a byte tag with an array of floats and gives the pair value equality: two pairs match when
 * the tag and each float match. hashCode mixes the unsigned tag with the hash of the boxed array.
 * The static isEqual and isNotEqual go through ObjectUtil.areEqual.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.ObjectUtil;

public class ByteFloatsPair {
    private final byte tag;
    private final float[] values;

    public ByteFloatsPair(final byte tag, final float[] values) {
        this.tag = tag;
        this.values = values;
    }

    public byte getTag() {
        return this.tag;
    }

    public float[] getValues() {
        return this.values;
    }

    /**
     * Walks the length of this pair's array and reads the other array at the same positions. A
     * difference of at least Float.MIN_VALUE, the smallest positive float, rejects the pair, so
     * only a zero difference passes. Tags are compared as unsigned values.
     */
    public boolean equalsValues(final ByteFloatsPair other) {
        for (int index = 0; index < this.values.length; ++index) {
            if (IntMath.abs(this.values[index] - other.values[index]) >= Float.MIN_VALUE) {
                return false;
            }
        }
        return Casts.toUnsignedInt(this.tag, Casts.BYTE) == Casts.toUnsignedInt(other.tag, Casts.BYTE);
    }

    @Override
    public boolean equals(final Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        // tryCast gives null for other types, which then compare unequal.
        final ByteFloatsPair value = Casts.tryCast(obj, ByteFloatsPair.class);
        return value != null && this.equalsValues(value);
    }

    @Override
    public int hashCode() {
        final int result = ByteHelper.toUnsigned(this.tag);
        // Multiplication binds before XOR, so a tag of 2 gives 794 XOR the array hash.
        return result * 397 ^ ((this.values != null) ? ArrayConverter.boxFloats(this.values).hashCode() : 0);
    }

    public static boolean isEqual(final ByteFloatsPair left, final ByteFloatsPair right) {
        return ObjectUtil.areEqual(left, right);
    }

    public static boolean isNotEqual(final ByteFloatsPair left, final ByteFloatsPair right) {
        return !ObjectUtil.areEqual(left, right);
    }
}
