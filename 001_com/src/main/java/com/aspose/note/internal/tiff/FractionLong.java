package com.aspose.note.internal.tiff;

import com.aspose.note.internal.convert.DoubleUtils;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.Casts;

/**
 * Fraction with long numerator and denominator.
 */
public class FractionLong
{
    /**
     * TOLERANCE is a constant equal to 0.000001
     */
    public static final double TOLERANCE = 0.000001;

    private long numerator;

    private long denominator;

    public FractionLong()
    {
    }

    /**
     * Creates a fraction with denominator 1.
     *
     * @param numerator The numerator.
     */
    public FractionLong(long numerator)
    {
        this.numerator = numerator;
        this.denominator = 1;
    }

    /**
     * @param numerator   The numerator.
     * @param denominator The denominator.
     */
    public FractionLong(long numerator, long denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * @return The denominator.
     */
    public long getDenominator()
    {
        return this.denominator;
    }

    /**
     * @return The numerator.
     */
    public long getNumerator()
    {
        return this.numerator;
    }

    /**
     * @return The value of the fraction as float.
     */
    public float toFloat()
    {
        // The numerator and denominator are each converted separately before dividing, so large
        // values lose precision individually.
        return Casts.toFloat(this.numerator, Casts.UINT32) / Casts.toFloat(this.denominator, Casts.UINT32);
    }

    /**
     * @return The value of the fraction as double.
     */
    public double toDouble()
    {
        return Casts.toDouble(this.numerator, Casts.UINT32) / Casts.toDouble(this.denominator, Casts.UINT32);
    }

    /**
     * Approximates the value by a fraction within the tolerance.
     *
     * @param val       The value.
     * @param tolerance The allowed difference.
     *
     * @return The fraction.
     */
    public static FractionLong fromDouble(double val, double tolerance)
    {
        // The search starts at 1/1. It raises the numerator while the value is too small. When the
        // value is too large, it increments the denominator and picks the nearest numerator for
        // it. For example, 2.5 goes 1/1, 2/1, 3/1, 5/2, and 0.5 goes 1/1, 1/2.
        long num = 1;
        long den = 1;
        double frc = Casts.toDouble(Casts.toInt64(num, Casts.UINT32) / Casts.toInt64(den, Casts.UINT32), Casts.UINT32);
        // A NaN input never enters the loop because every comparison with NaN is false, so 1/1 is
        // returned.
        while (IntMath.abs(frc - val) > tolerance)
        {
            if (frc < val)
            {
                num++;
            }
            else
            {
                den++;
                // Rounding val * den gives the closest numerator for the new denominator. This
                // avoids stepping the numerator up from 1 again.
                num = Casts.toInt64(IntMath.round(val * Casts.toDouble(Long.valueOf(den), Casts.UINT32)), Casts.DOUBLE);
            }

            frc = Casts.toDouble(num, Casts.UINT32) / Casts.toDouble(den, Casts.UINT32);
        }
        return new FractionLong(num, den);
    }

    /**
     * Approximates the value by a fraction within {@link #TOLERANCE}.
     *
     * @param val The value.
     *
     * @return The fraction.
     */
    public static FractionLong fromDouble(double val)
    {
        return FractionLong.fromDouble(val, FractionLong.TOLERANCE);
    }

    /**
     * Approximates the value by a fraction within the tolerance.
     *
     * @param val       The value.
     * @param tolerance The allowed difference.
     *
     * @return The fraction.
     */
    public static FractionLong fromFloat(float val, double tolerance)
    {
        long num = 1;
        long den = 1;
        double frc = Casts.toDouble(Casts.toInt64(num, Casts.UINT32) / Casts.toInt64(den, Casts.UINT32), Casts.UINT32);
        while (IntMath.abs(frc - val) > tolerance)
        {
            if (frc < val)
            {
                num++;
            }
            else
            {
                den++;
                // The product is taken in float, so the chosen numerator follows the float value
                // of val rather than a double.
                num = Casts.toInt64(IntMath.round(val * Casts.toFloat(Long.valueOf(den), Casts.UINT32)), Casts.DOUBLE);
            }

            frc = Casts.toDouble(num, Casts.UINT32) / Casts.toDouble(den, Casts.UINT32);
        }
        return new FractionLong(num, den);
    }

    /**
     * Approximates the value by a fraction within {@link #TOLERANCE}.
     *
     * @param val The value.
     *
     * @return The fraction.
     */
    public static FractionLong fromFloat(float val)
    {
        return FractionLong.fromFloat(val, FractionLong.TOLERANCE);
    }

    public String toString()
    {
        return StringHelper.concat(new Object[]{DoubleUtils.format(this.toDouble(), "F2"), " (",
                UInt32Helper.format(this.numerator), "/", UInt32Helper.format(this.denominator), Casts.toStr(')')});
    }

    /**
     * @param lhs The left fraction.
     * @param rhs The right fraction.
     *
     * @return {@code true} if both are null or have equal numerator and denominator.
     */
    public static boolean isEqual(FractionLong lhs, FractionLong rhs)
    {
        // Two nulls are equal, and one null is unequal. Non-null fractions compare raw fields, so
        // 1/2 and 2/4 are not equal.
        return ((!ObjectUtil.referenceEquals(lhs, null)) && (!ObjectUtil.referenceEquals(rhs, null))) ? (Casts.toInt64(Long.valueOf(lhs.numerator), Casts.UINT32) == Casts.toInt64(Long.valueOf(rhs.numerator), Casts.UINT32)) && (Casts.toInt64(Long.valueOf(lhs.denominator), Casts.UINT32) == Casts.toInt64(Long.valueOf(rhs.denominator), Casts.UINT32)) : ObjectUtil.referenceEquals(lhs, null) && ObjectUtil.referenceEquals(rhs, null);
    }

    /**
     * @param lhs The left fraction.
     * @param rhs The right fraction.
     *
     * @return The negation of {@link #isEqual}.
     */
    public static boolean isNotEqual(FractionLong lhs, FractionLong rhs)
    {
        return !(com.aspose.note.internal.tiff.FractionLong.isEqual(lhs, rhs));
    }

    @Override
    public boolean equals(Object obj)
    {
        return (com.aspose.note.internal.tiff.FractionLong.isEqual(this, Casts.cast(obj, FractionLong.class)));
    }

    @Override
    public int hashCode()
    {
        // The hash XORs the raw fields, which stays consistent with isEqual because equal fields
        // give equal hashes.
        return Casts.toInt32(Casts.toInt64(this.numerator, Casts.UINT32) ^ Casts.toInt64(this.denominator, Casts.UINT32), Casts.UINT32);
    }
}
