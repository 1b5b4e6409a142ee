package com.aspose.note.internal.convert;

import com.aspose.note.internal.runtime.StructValue;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * The ported runtime's decimal value (a struct): a BigDecimal whose equality ignores the scale
 * (1.0 equals 1.00) and whose text keeps it ("1.50").
 */
public class Decimal extends StructValue implements Comparable<Decimal> {
    /**
     * Kept with the scale it was given, so toString shows "1.50" while equals and hashCode ignore
     * the scale.
     */
    private BigDecimal value;

    public Decimal() {
        this(BigDecimal.ZERO);
    }

    public Decimal(BigDecimal value) {
        this.value = value;
    }

    public Decimal(String value) {
        this(new BigDecimal(value));
    }

    public Decimal(long value) {
        this(BigDecimal.valueOf(value));
    }

    /**
     * The decimal of the runtime's four 32-bit words: a 96-bit magnitude (lo, mid, hi) and flags
     * holding the scale in bits 16..23 and the sign in bit 31.
     */
    public static Decimal fromBits(int lo, int mid, int hi, int flags) {
        // Each word is masked to its unsigned 32 bits before shifting; unmasked, lo = -1 would
        // sign-extend and set every higher bit instead of adding 4294967295.
        BigInteger magnitude = BigInteger.valueOf(hi & 0xFFFFFFFFL).shiftLeft(64)
                .or(BigInteger.valueOf(mid & 0xFFFFFFFFL).shiftLeft(32))
                .or(BigInteger.valueOf(lo & 0xFFFFFFFFL));
        // Scale is bits 16..23 of flags; the 96-bit magnitude caps the useful scale at 28.
        int scale = (flags >> 16) & 0xFF;
        if (scale > 28) {
            throw new com.aspose.note.system.exceptions.ArgumentException("Decimal byte array constructor requires an array of length four containing valid decimal bytes.");
        }
        BigDecimal v = new BigDecimal(magnitude, scale);
        // A negative flags word means bit 31, the sign bit, is set.
        return new Decimal(flags < 0 ? v.negate() : v);
    }

    public BigDecimal toBigDecimal() {
        return value;
    }

    public Decimal copy() {
        return new Decimal(value);
    }

    public double doubleValue() {
        return value.doubleValue();
    }

    public float floatValue() {
        return value.floatValue();
    }

    public long longValue() {
        return value.longValue();
    }

    public int intValue() {
        return value.intValue();
    }

    private static BigDecimal of(Object x) {
        // Anything other than a Decimal, a BigDecimal or null fails the cast with
        // ClassCastException.
        return x instanceof Decimal ? ((Decimal) x).value : (BigDecimal) x;
    }

    /** Equal numbers, whatever their scales; both may be Decimal or BigDecimal. */
    public static boolean areEqual(Object a, Object b) {
        BigDecimal x = of(a);
        BigDecimal y = of(b);
        // A null equals only another null.
        return x == null ? y == null : y != null && x.compareTo(y) == 0;
    }

    public static boolean notEquals(Object a, Object b) {
        return !areEqual(a, b);
    }

    public int compareTo(Decimal other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Decimal && ((Decimal) obj).value.compareTo(value) == 0;
    }

    @Override
    public int hashCode() {
        // Trailing zeros are stripped so that 1.0 and 1.00, which equals treats as equal, give the
        // same hash.
        return value.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }
}
