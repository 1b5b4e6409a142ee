/*
 * Static helpers that treat the 64 bits of a long as an unsigned integer, so negative longs stand
 * for values from 2^63 up to 2^64-1. Ordering goes through toBigInteger, because a signed
 * comparison would put those values below zero. Parsing is passed to UInt64Parser, and formatting
 * to ByteFormatter.formatUnsigned, which takes the unsigned view.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureHelper;
import com.aspose.note.internal.primitives.ByteParser;

import java.math.BigInteger;

public class UnsignedInt64Helper
{
    /**
     * -1L has all 64 bits set, which read unsigned is 2^64-1, the largest value.
     */
    public final static long MaxValue = -1L;
    public final static long MinValue = 0L;

    public static int compare(long a, long b)
    {
        // A signed compare would put -1L below 0L; after mapping both through toBigInteger,
        // compare(-1L, 0L) returns 1.
        return toBigInteger(a).compareTo(toBigInteger(b));
    }

    public static int compare(long a, Object b)
    {
        if (b == null)
            return 1;

        // Only a boxed Long is accepted; an Integer raises ArgumentException.
        if (b.getClass() != Long.class)
            throw new com.aspose.note.system.exceptions.ArgumentException("Object must be of type Int64");

        return compare(a, com.aspose.note.internal.convert.Convert.toUInt64(b));
    }


    public static boolean isEqual(long a, long b)
    {
        // The bit patterns are equal exactly when the unsigned values are, so no conversion is
        // needed.
        return a == b;
    }

    public static boolean isEqual(long a, Object b)
    {
        if ((b != null) && (b.getClass() == Long.class))
            return com.aspose.note.internal.convert.Convert.toUInt64(b) == a;

        return false;
    }


    public static int getHashCode(long a)
    {
        // XORs the high half into the low half. For -1L both halves are all ones, so the hash is
        // 0.
        return (int)a ^ (int)(a >> 32);
    }


    public static int getTypeCode()
    {
        return 12;
    }

    public static boolean tryParse(String s, int style, com.aspose.note.internal.convert.FormatProvider provider, long[] result)
    {
        try
        {
            // As in the other helpers, only OverflowException and the library's Exception type are
            // caught, and result[0] is left untouched on failure.
            result[0] = parse(s, style, provider);
            return true;
        }
        catch (com.aspose.note.system.exceptions.OverflowException e)
        {
            return false;
        }
        catch (com.aspose.note.system.exceptions.Exception e)
        {
            return false;
        }
    }

    public static boolean tryParse(String s, long[] result)
    {
        return tryParse(s, ByteParser.INTEGER, CultureHelper.getCurrentCulture(), result);
    }


    public static long parse(String value)
    {
        return com.aspose.note.internal.formatting.UInt64Parser.parse(value);
    }


    public static long parse(String s, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.UInt64Parser.parse(s, provider);
    }


    public static long parse(String s, int style)
    {
        return com.aspose.note.internal.formatting.UInt64Parser.parse(s, style);
    }


    public static long parse(String s, int style, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.UInt64Parser.parse(s, style, provider);
    }


    public static String format(long value)
    {
        return com.aspose.note.internal.formatting.ByteFormatter.formatUnsigned(null, value, CultureHelper.getCurrentCulture());
    }


    public static String format(long value, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.ByteFormatter.formatUnsigned(null, value, provider);
    }


    public static String format(long value, String format)
    {
        return com.aspose.note.internal.formatting.ByteFormatter.formatUnsigned(format, value, CultureHelper.getCurrentCulture());
    }


    public static String format(long value, String format, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.ByteFormatter.formatUnsigned(format, value, provider);
    }


    // Reads the bits of the value as an unsigned 64-bit integer.
    public static BigInteger toBigInteger(long value) {
        BigInteger result;
        if (value >= 0)
            result = BigInteger.valueOf(value);
        else {
            // For a negative v the unsigned value is v + 2^64, built as 2^63 plus |Long.MIN_VALUE
            // - v|. The subtraction stays in range for every negative v. For example, v = -1 gives
            // 2^63 + (2^63 - 1) = 2^64 - 1, and v = Long.MIN_VALUE gives 2^63.
            result = BigInteger.valueOf(java.lang.Long.MAX_VALUE).add(BigInteger.ONE)
                    .add(BigInteger.valueOf(java.lang.Long.MIN_VALUE - value).abs());
        }
        return result;
    }
}
