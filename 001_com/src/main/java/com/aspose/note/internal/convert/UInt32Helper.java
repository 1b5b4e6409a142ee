/*
 * Static helpers that treat a long as an unsigned 32-bit value in the range 0..4294967295.
 * compare, isEqual and toInt32 range-check their long operands with checkRange, which throws
 * OverflowException. format, areEqual and toString do no range check. Parsing is passed to
 * UInt32Parser and formatting to ByteFormatter, using the current culture when no provider is
 * given.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureHelper;
import com.aspose.note.internal.primitives.ByteParser;
import com.aspose.note.system.exceptions.OverflowException;

public final class UInt32Helper
{
    public final static long MinValue = 0;
    public final static long MaxValue = 4294967295L;

    /**
     * Both operands are checked, so compare(4294967296L, 0) throws instead of returning 1.
     */
    public static int compare(long a, long b)
    {
        checkRange(a);
        checkRange(b);
        if (a < b) { return -1; }
        if (a > b) { return 1; }
        return 0;
    }

    public static int compare(long a, Object value)
    {
        checkRange(a);
        if ((value == null))
            return 1;

        // Only a boxed Long or Integer is accepted; any other type raises ArgumentException, and a
        // null was already mapped to 1 above.
        if ((value.getClass() != Long.class) && (value.getClass() != Integer.class))
            throw new com.aspose.note.system.exceptions.ArgumentException("Object must be of type UInt32");

        long b = com.aspose.note.internal.convert.Convert.toUInt32(value);
        if (a < b) { return -1; }
        if (a > b)  return 1;
        return 0;

    }

    public static boolean isEqual(long a, long b)
    {
        checkRange(a);
        checkRange(b);
        return a == b;
    }

    public static boolean isEqual(long a, Object b)
    {
        checkRange(a);
        if ((b != null) && ((b.getClass() == Long.class) || (b.getClass() == Integer.class)))
           return com.aspose.note.internal.convert.Convert.toUInt32(b) == a;
       
        return false;
    }

    /**
     * After the range check, intValue keeps the low 32 bits, so values above 2147483647 come back
     * negative: 4294967295 gives -1, and 2147483648 gives -2147483648.
     */
    public static int toInt32(long value)
    {
        checkRange(value);
        return new Long(value).intValue();
    }

    public static int getTypeCode()
    {
        return 10;
    }

    /**
     * Only OverflowException and the library's Exception type are caught, and result[0] is left
     * untouched on failure; exceptions of other types propagate.
     */
    public static boolean tryParse(String s, int style, com.aspose.note.internal.convert.FormatProvider provider, long[] result)
    {
        try
        {
            result[0] = parse(s, style, provider);
            return true;
        }
        catch (OverflowException e)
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
        return com.aspose.note.internal.formatting.UInt32Parser.parse(value);
    }

    public static long parse(String s, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.UInt32Parser.parse(s, provider);
    }

    public static long parse(String s, int style)
    {
        return com.aspose.note.internal.formatting.UInt32Parser.parse(s, style);
    }

    public static long parse(String s, int style, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.UInt32Parser.parse(s, style, provider);
    }

    /**
     * There is no range check here, so a negative or too-large long goes to ByteFormatter as is.
     */
    public static String format(long value)
    {
        return com.aspose.note.internal.formatting.ByteFormatter.format(null, value, CultureHelper.getCurrentCulture());
    }

    public static String format(long value, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.ByteFormatter.format(null, value, provider);
    }

    public static String format(long value, String format)
    {
        return com.aspose.note.internal.formatting.ByteFormatter.format(format, value, CultureHelper.getCurrentCulture());
    }

    public static String format(long value, String format, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.ByteFormatter.format(format, value, provider);
    }

    private static void checkRange(long value)
    {
        // The bounds are inclusive: 0 and 4294967295 pass.
        if (value > MaxValue || value < MinValue)
            throw new OverflowException();
    }

    /**
     * Plain equality with no range check, unlike isEqual.
     */
    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    /**
     * Formats with the current culture through format(value).
     */
    public static String toString(long value) {
        return format(value);
    }
}
