package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.collections.BitArray;

/**
 * Holds a kind byte, a set of flags and a set of float values.
 */
public class ParameterSet {
    private byte kind;
    private BitArray flags;
    private float[] values;

    /**
     * Initializes a new instance of the <see cref="ParameterSet"/> class.
     * @param object The object.
     * @param parameters The parameters.
     * @param flags The value.
     */
    public ParameterSet(byte object, float[] parameters, BitArray flags) {
        setKind(object);
        setValues(parameters);
        setFlags(flags);
    }

    /**
     * Initializes a new instance of the <see cref="ParameterSet"/> class.
     * @param object The object.
     * @param parameters The parameters
     */
    public ParameterSet(byte object, float[] parameters) {
        // This form leaves the flags null.
        setKind(object);
        setValues(parameters);
    }

    /**
     * Gets the object.
     * @return byte.
     */
    public byte getKind() {
        return this.kind;
    }

    private void setKind(byte value) {
        this.kind = value;
    }

    /**
     * Gets the value.
     * @return The <see cref="BitArray"/>.
     */
    public BitArray getFlags() {
        return this.flags;
    }

    private void setFlags(BitArray value) {
        this.flags = value;
    }

    /**
     * Gets the parameters.
     * @return The parameters.
     */
    public float[] getValues() {
        return this.values;
    }

    private void setValues(float[] value) {
        this.values = value;
    }

    /**
     * Creates the default parameters.
     * @return The parameters.
     */
    public static ParameterSet createDefault() {
        // Kind 4 with four values and 24 flags.
        return new ParameterSet((byte) (4), new float[]{0.5F, 0.0F, 0.75F, 0.75F}, new BitArray(24));
    }

    /**
     * Determines whether the specified object is equal to this instance.
     * @param object The value to compare against this instance.
     * @return Result of comparison.
     */
    @Override
    public boolean equals(Object object) {
        if (ObjectUtil.referenceEquals(null, object)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, object)) {
            return true;
        }

        // Runtime types must be identical, so a subclass instance never equals a base instance.
        if (!ObjectUtil.getType(object).equalsType(ObjectUtil.getType(this))) {
            return false;
        }

        // Only the float values take part here; kind and flags are not compared.
        return valuesEqual((ParameterSet) object);
    }

    /**
     * Hash code for the object
     * @return Hash code value
     */
    @Override
    public int hashCode() {
        // Mixes the kind times 397 with the hash of the wrapped values. Null values contribute 0.
        return ByteHelper.getHashCode(getKind()) * 397 ^
                ((getValues() != null) ? ArrayConverter.wrap(getValues()).hashCode() : 0);
    }

    /**
     * Checks whether the first value is equal to the second one.
     * @param p The first value.
     * @param p1 The second value.
     * @return Comparison result.
     */
    public static boolean areEqual(ParameterSet p, ParameterSet p1) {
        return ObjectUtil.areEqual(p, p1);
    }

    /**
     * Checks whether the first value is not equal to the second one.
     * @param p The first value.
     * @param p1 The second value.
     * @return Comparison result.
     */
    public static boolean areNotEqual(ParameterSet p, ParameterSet p1) {
        return !ObjectUtil.areEqual(p, p1);
    }

    /**
     * Determines whether this instance is equal to the specified <see cref="ParameterSet"/>.
     * @param other The other <see cref="ParameterSet"/>.
     * @return <c>true</c> if this instance is equal to the specified <see cref="ParameterSet"/>; otherwise, <c>false</c>.
     */
    protected boolean valuesEqual(ParameterSet other) {
        boolean equal = true;
        if (getValues() == null || other.getValues() == null) {
            return getValues() == other.getValues();
        }

        if (other.getValues().length < getValues().length) {
            return false;
        }

        // Iterates over this instance's values; an other set with fewer values is not equal. Extra
        // values in the other set are ignored.
        for (int i = 0; i < getValues().length; i++) {
            float e1 = getValues()[i];
            float e2 = other.getValues()[i];
            // Float.MIN_VALUE is the smallest positive float, so values must match almost exactly
            // to count as equal.
            if (IntMath.abs(e1 - e2) > Float.MIN_VALUE) {
                equal = false;
                break;
            }
        }

        return equal;
    }
}
