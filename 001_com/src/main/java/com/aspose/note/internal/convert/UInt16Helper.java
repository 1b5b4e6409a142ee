/*
 * Static helpers that treat an int as an unsigned 16-bit value. checkRange throws
 * OverflowException for anything outside 0..65535 before any comparing, equality test, validation
 * or formatting. Parsing is passed to UInt16Parser and formatting to ByteFormatter, using the
 * current culture when no provider is given.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureHelper;
import com.aspose.note.internal.primitives.ByteParser;
import com.aspose.note.system.exceptions.OverflowException;

public final class UInt16Helper
{
    public final static int MinValue = 0;
    public final static int MaxValue = 65535;

    /**
     * Both operands are range-checked, so compare(70000, 1) throws instead of returning 1.
     */
    public static int compare(int a, int b)
    {
        checkRange(a);
        checkRange(b);
        if (a < b) { return -1; }
        if (a > b)  return 1;
        return 0;
    }

    public static int compare(int a, Object value)
    {
        checkRange(a);
        // A null object sorts below every value, so the result is 1.
        if ((value == null))
            return 1;

        // Only a boxed Integer or Short is accepted; a Long or String raises ArgumentException
        // even when its value is in range.
        if ((value.getClass() != Integer.class) && (value.getClass() != Short.class))
            throw new com.aspose.note.system.exceptions.ArgumentException("Object must be of type Int16");

        // The object is converted through Convert.toUInt16, and the comparison is then done on
        // plain ints.
        int b = com.aspose.note.internal.convert.Convert.toUInt16(value);
        if (a < b) { return -1; }
        if (a > b)  return 1;
        return 0;

    }

    public static boolean isEqual(int a, int b)
    {
        checkRange(a);
        checkRange(b);
        return a == b;
    }

    public static boolean isEqual(int a, Object b)
    {
        checkRange(a);
        // Unlike compare, a null or a wrongly typed object gives false instead of an exception.
        if ((b != null) && ((b.getClass() == Integer.class) || (b.getClass() == Short.class)))
            return com.aspose.note.internal.convert.Convert.toUInt16(b) == a;
       
        return false;
    }

    /**
     * Returns the value unchanged when it is in range, so it can be used inline: validate(300)
     * gives 300, while validate(-1) throws.
     */
    public static int validate(int value)
    {
        checkRange(value);
        return value;
    }

    public static int getTypeCode()
    {
        return 8;
    }

    public static int parse(String value)
    {
        return com.aspose.note.internal.formatting.UInt16Parser.parse(value);
    }

    public static int parse(String s, int style)
    {
        return com.aspose.note.internal.formatting.UInt16Parser.parse(s, style);
    }

    public static int parse(String s, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.UInt16Parser.parse(s, provider);
    }

    public static int parse(String s, int style, com.aspose.note.internal.convert.FormatProvider provider)
    {
        return com.aspose.note.internal.formatting.UInt16Parser.parse(s, style, provider);
    }

    public static boolean tryParse(String s, int style, com.aspose.note.internal.convert.FormatProvider provider, int[] result)
    {
        try
        {
            // Any exception from parsing is caught; result[0] is then set to 0 and false is
            // returned.
            result[0] = parse(s, style, provider);
            return true;
        }
        catch (Exception e)
        {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String s, int[] result)
    {
        // Uses the ByteParser.INTEGER style and the current culture.
        return tryParse(s, ByteParser.INTEGER, CultureHelper.getCurrentCulture(), result);
    }

    public static String format(int value)
    {
        checkRange(value);
        return com.aspose.note.internal.formatting.ByteFormatter.format(null, value, CultureHelper.getCurrentCulture());
    }

    public static String format(int value, com.aspose.note.internal.convert.FormatProvider provider)
    {
        checkRange(value);
        return com.aspose.note.internal.formatting.ByteFormatter.format(null, value, provider);
    }

    public static String format(int value, String format)
    {
        checkRange(value);
        return com.aspose.note.internal.formatting.ByteFormatter.format(format, value, CultureHelper.getCurrentCulture());
    }

    public static String format(int value, String format, com.aspose.note.internal.convert.FormatProvider provider)
    {
        checkRange(value);
        return com.aspose.note.internal.formatting.ByteFormatter.format(format, value, provider);
    }

    /**
     * The range is inclusive: 0 and 65535 pass, while -1 and 65536 throw.
     */
    private static void checkRange(int value)
    {
        if (value > MaxValue || value < MinValue)
            throw new OverflowException();
    }
}
