package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureHelper;
import com.aspose.note.internal.primitives.ByteFormatter;
import com.aspose.note.internal.numbers.DoubleParser;
import com.aspose.note.system.exceptions.ArgumentException;

/**
 * Provides utility functions for <b>double</b> values.
 */
public final class DoubleUtils {
    /** The minimal value of the type. */
    public static final double MIN_VALUE =  Double.MIN_VALUE;

    /** The maximal value of the type. */
    public static final double MAX_VALUE = Double.MAX_VALUE;

    /**
     * The most negative finite double. MIN_VALUE above is Double.MIN_VALUE, the smallest positive
     * value (about 4.9E-324), so it is no lower bound for negative numbers.
     */
    public static final double NEGATIVE_MAX_VALUE = -Double.MAX_VALUE;

    /** Not a Number */
    public static final double NAN =  0.0 / 0.0;

    /**
     * Floating-point division by zero yields an infinity instead of throwing, so this equals
     * Double.NEGATIVE_INFINITY.
     */
    public static final double NEGATIVE_INFINITY = -1.0 / 0.0;

    /**
     * Equals Double.POSITIVE_INFINITY, by the same rule.
     */
    public static final double POSITIVE_INFINITY = 1.0 / 0.0;

    /**
     * This method provides a unified comparison for different floating-point representation.
     * NaN values are compared as smaller than all non-NaN values.
     *
     * @param obj1 the first value.
     * @param obj2 the second value.
     * @return  a negative integer, zero, or a positive integer as the first value is less than,
     * equal to, or greater than the second.
     */
    public static int compare(double obj1, double obj2) {
        if (isPositiveInfinity(obj1) && isPositiveInfinity(obj2))
            return 0;
        if (isNegativeInfinity(obj1) && isNegativeInfinity(obj2))
            return 0;
        // A NaN second value makes any non-NaN first value greater (1), and two NaNs compare
        // equal. NaN therefore sorts below every number, including negative infinity.
        if (isNaN(obj2))
            return isNaN(obj1) ? 0 : 1;
        if (isNaN(obj1) && !isNaN(obj2))
            return -1;

        // Only reached with no NaN on either side. 0.0 and -0.0 fail both tests and compare as
        // equal, whereas Double.compare puts -0.0 first.
        if (obj1 > obj2)
            return 1;
        if (obj1 < obj2)
            return -1;
        return 0;
    }

    /**
     * This method provides a unified comparison for different values boxed in an <b>Object</b>.
     *
     * @param obj1 the first value.
     * @param obj2 the second value, which expected to be a <b>double</b>
     *             and boxed in an <b>Object</b>, or <b>null</b>.
     * @return  a negative integer, zero, or a positive integer as the first value is less than,
     * equal to, or greater than the second.
     * @throws ArgumentException if the second value is not a <b>double</b>.
     */
    public static int compareTo(double obj1, Object obj2)
    {
        // A null second value always counts as smaller, so the result is 1 even when obj1 is NaN.
        if (obj2 == null)
            return 1;

        // Only an exact boxed Double passes. A Float, Integer or other Number throws
        // ArgumentException rather than being widened.
        if (obj2.getClass() != Double.class)
            throw new ArgumentException("Value is not a System.Double");
        double obj2d = Convert.toDouble(obj2);
        if (isPositiveInfinity(obj1) && isPositiveInfinity(obj2d))
            return 0;
        if (isNegativeInfinity(obj1) && isNegativeInfinity(obj2d))
            return 0;
        // Same NaN ordering as compare: NaN is below every number and equal to another NaN.
        if (isNaN(obj2d))
            return isNaN(obj1) ? 0 : 1;
        if (isNaN(obj1) && !isNaN(obj2d))
            return -1;

        if (obj1 > obj2d)
            return 1;
        if (obj1 < obj2d)
            return -1;
        return 0;
    }

    static public boolean valueEquals(double obj1, double obj2) {
        // Unlike ==, two NaN values count as equal here. 0.0 and -0.0 also count as equal, because
        // == treats them so.
        return (obj2 == obj1) || (isNaN(obj2) && isNaN(obj1));
    }

    static public boolean valueEquals(double obj1, Object obj2) {
        // Null or anything other than a boxed Double is simply unequal, with no exception, in
        // contrast to compareTo.
        if (obj2 == null || obj2.getClass() != Double.class)
            return false;
        return valueEquals(obj1, Convert.toDouble(obj2));
    }

    /**
     * The hash comes from Double.hashCode, which works on the bit pattern after folding every NaN
     * to one form. So all NaNs hash alike, while 0.0 and -0.0 hash differently.
     */
    public static int hashOf(double value) {
        return (new Double(value)).hashCode();
    }

    public static int getTypeCode() {
        return 14;
    }

	/**
	 * Gets a value indicating whether the specified number evaluates to infinity.
	 *
     * @param value A double-precision floating-point number.
	 * @return <b>true</b> if the *value* parameter evaluates to positive infinity
     * or negative infinity; otherwise, <b>false</b>.
	 */

    static public boolean isInfinity(double value) {
        // NaN compares unequal to both infinities, so it gives false.
        return (value == POSITIVE_INFINITY) || (value == NEGATIVE_INFINITY);
    }

	/**
	 * Gets a value indicating whether the specified number evaluates to a value
     * that is not a number (**NaN**).
	 *
     * @param value A double-precision floating-point number.
	 * @return <b>true</b> if the *value* parameter evaluates to a value that is
     * not a number(**NaN** ); otherwise, <b>false</b>.
	 */
    static public boolean isNaN(double value) {
        return Double.isNaN(value);
    }

	/**
	 * Gets a value indicating whether the specified number evaluates to a negative infinity.
	 *
     * @param value A double-precision floating-point number.
	 * @return True if *value* evaluates to negative infinity; otherwise, false.
	 */
    static public  boolean isNegativeInfinity(double value) {
        return (value == Double.NEGATIVE_INFINITY);
    }

	/**
	 * Gets a value indicating whether the specified number evaluates to positive infinity.
	 *
     * @param value  A double-precision floating-point number.
	 * @return True if *value* evaluates to positive infinity; otherwise, false.
	 */
    static public boolean isPositiveInfinity(double value) {
        return ( value == Double.POSITIVE_INFINITY );
    }

	/**
	 * Converts the value of a specified string to its double precision floating-point
     * number equivalent.
	 *
	 * @param s A string that contains a number to convert.
	 * @return **double** that is equivalent to the number contained in *s*.
	 */
    static public double parse(String s) {
        return DoubleParser.parse(s);
    }

    /**
     * Converts the text representation of a number in a specified style
     * to its double-precision floating-point number equivalent.
     *
     * @param s           A string containing a number to convert.
     * @param numberStyle A bitwise combination of <b>NumberStyles</b>
     *                    enumeration values that indicates the permitted format of *s* .
     * @return            A double-precision floating-point number that is equivalent to the numeric value
     *                    or symbol specified in *s*.
     */
    static public double parse(String s, int numberStyle)
    {
        return DoubleParser.parse(s, numberStyle);
    }

    /**
     * Converts the value of a specified string to its double precision floating-point
     * number equivalent using the specified culture-specific format.
     *
     * @param s        A string that contains a number to convert.
     * @param provider A NumberFormatInfo object that supplies culture-specific parsing
     *                 information about *s* .
     * @return         **double** that is equivalent to the number contained in *s*.
     */
    static public double parse(String s, FormatProvider provider) {
        return DoubleParser.parse(s, provider);
    }

    /**
     * Converts the text representation of a number in a specified style
     * and culture-specific format to its double-precision floating-point number equivalent.
     *
     * @param s           A string containing a number to convert.
     * @param numberStyle A bitwise combination of <b>NumberStyles</b>
     *                    enumeration values that indicates the permitted format of *s* .
     * @param provider    A NumberFormatInfo object that supplies culture-specific parsing information about *s*.
     * @return            A double-precision floating-point number that is equivalent to the numeric value
     *                    or symbol specified in *s*.
     */
    static public double parse(String s, int numberStyle, FormatProvider provider)
    {
        return DoubleParser.parse(s, numberStyle, provider);
    }

    /**
     * Converts the numeric value of this instance to its equivalent string representation
     * using the general format and the current culture-specific format information.
     *
     * @param value   An double-precision floating-point value.
     * @return A string representation of the value.
     */
    static public String formatDefault(double value) {
        // Uses the culture current at the time of the call, so the same value may format
        // differently under another culture.
        return ByteFormatter.format("G", value, CultureHelper.getCurrent());
    }

    /**
     * Converts the numeric value of this instance to its equivalent string representation
     * using the specified culture-specific format information.
     *
     * @param provider A NumberFormatInfo that supplies culture-specific formatting information.
     * @param value    An double-precision floating-point value.
     * @return A string representation of the value of the current instance as specified by *provider*.
     */
    static public String format(double value, FormatProvider provider) {
        // Passes a null format where formatDefault passes "G", and takes the culture from the
        // provider rather than the current one.
        return ByteFormatter.format(null, value, CultureHelper.fromProvider(provider));
    }

    /**
     * Converts the numeric value of this instance to its equivalent string representation,
     * using the specified format.
     *
     * @param value         An double-precision floating-point value.
     * @param format        String specifying the format to use, or <b>null</b> to use the default format defined
     *                      for the type of the **Object**.
     * @return              The string representation of the value of this instance as specified by *format*.
     */
    static public String format(double value, String format) {
        return ByteFormatter.format(format, value, CultureHelper.getCurrent());
    }

    /**
     * Converts the numeric value of this instance to its equivalent string representation
     * using the specified format and culture-specific format information.
     *
     * @param value     An double-precision floating-point value.
     * @param format    String specifying the format to use, or <b>null</b> to use the default format defined
     *                  for the type of the **Object**.
     * @param provider  A NumberFormatInfo that supplies culture-specific formatting information.
     * @return          The string representation of the value of this instance as specified by *format* and *provider*.
     */
    static public String format(double value, String format, FormatProvider provider) {
        return ByteFormatter.format(format, value, CultureHelper.fromProvider(provider));
    }

    /**
     * Converts the string representation of a number in a specified style
     * and culture-specific format to its double-precision floating-point number equivalent. A return value
     * indicates whether the conversion succeeded or failed.
     *
     * @param s                    A string containing a number to convert.
     * @param numberStyle          A bitwise combination of <b>NumberStyles</b>
     *                             enumeration values that indicates the permitted format of *s* .
     * @param provider             A NumberFormatInfo object that supplies culture-specific parsing information about *s*.
     * @param result               A place holder to write the double value.
     * @return        *true* if **s** was converted successfully; otherwise, false.
     */
    static public boolean tryParse(String s, int numberStyle, FormatProvider provider, double[] result) {
        // result must be non-null and hold at least one element. A bad array fails inside the try,
        // and the write in the catch then throws the same kind of exception to the caller.
        try {
            result[0] = parse(s, numberStyle, provider);
            return true;
        }
        catch(Exception e) {
            // Any exception from parsing becomes a false return and result[0] is reset to 0.0, so
            // a value left from an earlier call never survives a failure.
            result[0] = 0.0;
            return false;
        }
    }

    /**
     * Converts the string representation of a number in a default style
     * and the current culture-specific format to its double-precision floating-point number equivalent. A return value
     * indicates whether the conversion succeeded or failed.
     *
     * @param s                    A string containing a number to convert.
     * @param result               A place holder to write the double value.
     * @return        *true* if **s** was converted successfully; otherwise, false.
     */
    static public boolean tryParse(String s, double[] result)
    {
        // DEFAULT_STYLE (231, Float | AllowThousands) is the combined number style flags used by default
        return tryParse(s, DoubleParser.DEFAULT_STYLE, CultureHelper.getCurrent(), result);
    }
}
