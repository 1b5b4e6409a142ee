package com.aspose.note.internal.tiff;

import com.aspose.note.internal.convert.DoubleUtils;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;

/**
 * Fraction with int numerator and denominator.
 */
public class Fraction
{
    /**
     * TOLERANCE is a constant equal to 0.000001
     */
    public static final double TOLERANCE = 0.000001;

    private int numerator;

    private int denominator;

    public Fraction()
    {
    }

    /**
     * Creates a fraction with denominator 1.
     *
     * @param numerator The numerator.
     */
    public Fraction(int numerator)
    {
        this.numerator = numerator;
        this.denominator = 1;
    }

    /**
     * @param numerator   The numerator.
     * @param denominator The denominator.
     */
    public Fraction(int numerator, int denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * @return The denominator.
     */
    public int getDenominator()
    {
        return this.denominator;
    }

    /**
     * @return The numerator.
     */
    public int getNumerator()
    {
        return this.numerator;
    }

    /**
     * @return The value of the fraction as float.
     */
    public float toFloat()
    {
        return Casts.toFloat(this.numerator, Casts.INT32) / this.denominator;
    }

    /**
     * @return The value of the fraction as double.
     */
    public double toDouble()
    {
        return Casts.toDouble(this.numerator, Casts.INT32) / this.denominator;
    }

    /**
     * Approximates the value by a fraction within the tolerance.
     *
     * @param val       The value.
     * @param tolerance The allowed difference.
     *
     * @return The fraction.
     */
    public static Fraction fromDouble(double val, double tolerance)
    {
        int num = 1;
        int den = 1;
        // Integer division is exact here only because num and den both start at 1.
        double frc = num / den;
        while (IntMath.abs(frc - val) > tolerance)
        {
            if (frc < val)
            {
                num++;
            }
            else
            {
                den++;
                // Rounding val * den gives the closest numerator for the new denominator. For
                // example, 0.25 goes 1/1, 0/2, then 1/3, then 1/4.
                num = Casts.toInt32(IntMath.round(val * den), Casts.DOUBLE);
            }

            // den is converted to double so the division is not integer division. Without the
            // conversion, 1/2 would give 0.
            frc = num / Casts.toDouble(den, Casts.INT32);
        }
        return new Fraction(num, den);
    }

    /**
     * Approximates the value by a fraction within {@link #TOLERANCE}.
     *
     * @param val The value.
     *
     * @return The fraction.
     */
    public static Fraction fromDouble(double val)
    {
        return Fraction.fromDouble(val, Fraction.TOLERANCE);
    }

    /**
     * Approximates the value by a fraction within the tolerance.
     *
     * @param val       The value.
     * @param tolerance The allowed difference.
     *
     * @return The fraction.
     */
    public static Fraction fromFloat(float val, double tolerance)
    {
        int num = 1;
        int den = 1;
        // Integer division is exact here only because num and den both start at 1.
        double frc = num / den;
        while (IntMath.abs(frc - val) > tolerance)
        {
            if (frc < val)
            {
                num++;
            }
            else
            {
                den++;
                // val * den is computed in float, so the numerator is chosen from the float value.
                num = Casts.toInt32(IntMath.round(val * den), Casts.DOUBLE);
            }

            frc = num / Casts.toDouble(den, Casts.INT32);
        }
        return new Fraction(num, den);
    }

    /**
     * Approximates the value by a fraction within {@link #TOLERANCE}.
     *
     * @param val The value.
     *
     * @return The fraction.
     */
    public static Fraction fromFloat(float val)
    {
        return Fraction.fromFloat(val, Fraction.TOLERANCE);
    }

    public String toString()
    {
        return StringHelper.concat(new Object[]{DoubleUtils.format(this.toDouble(), "F2"), " (",
                IntegerParser.toText(this.numerator), "/", IntegerParser.toText(this.denominator), Casts.toStr(')')});
    }

    /**
     * @param lhs The left fraction.
     * @param rhs The right fraction.
     *
     * @return {@code true} if both are null or have equal numerator and denominator.
     */
    public static boolean isEqual(Fraction lhs, Fraction rhs)
    {
        // Two nulls are equal, and one null is unequal. Non-null fractions compare raw fields, so
        // 1/2 and 2/4 are not equal.
        return ((!ObjectUtil.referenceEquals(lhs, null)) && (!ObjectUtil.referenceEquals(rhs, null))) ? (lhs.numerator == rhs.numerator) && (lhs.denominator == rhs.denominator) : ObjectUtil.referenceEquals(lhs, null) && ObjectUtil.referenceEquals(rhs, null);
    }

    /**
     * @param lhs The left fraction.
     * @param rhs The right fraction.
     *
     * @return The negation of {@link #isEqual}.
     */
    public static boolean isNotEqual(Fraction lhs, Fraction rhs)
    {
        return !(com.aspose.note.internal.tiff.Fraction.isEqual(lhs, rhs));
    }

    @Override
    public boolean equals(Object obj)
    {
        return (com.aspose.note.internal.tiff.Fraction.isEqual(this, Casts.cast(obj, Fraction.class)));
    }

    @Override
    public int hashCode()
    {
        // The hash uses the same raw fields as isEqual, so equal fractions always hash alike.
        return this.numerator ^ this.denominator;
    }
}
