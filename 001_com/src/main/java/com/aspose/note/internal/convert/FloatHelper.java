package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.numbers.DoubleParser;
import com.aspose.note.internal.primitives.ByteFormatter;
import com.aspose.note.internal.primitives.ByteParser;

/**
 * Single-precision helpers of the ported runtime: equality as float.Equals (NaN equals NaN),
 * hash of the bits, text by culture, and a tolerant comparison for layout arithmetic. Also
 * reached as FloatParser and FloatUtil.
 */
public class FloatHelper {
    /** Tolerance of the approximate comparisons, relative to the larger magnitude (at least 1). */
    public static final float EPSILON = 1e-5f;

    protected FloatHelper() {
    }

    public static boolean areEqual(float a, float b) {
        // A plain == would make NaN unequal to itself; the NaN test makes two NaNs equal, while 0
        // and -0 stay equal through ==.
        return a == b || (Float.isNaN(a) && Float.isNaN(b));
    }

    public static boolean valuesEqual(float a, float b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(float a, float b) {
        return areEqual(a, b);
    }

    public static boolean isInfinity(float value) {
        return Float.isInfinite(value);
    }

    public static boolean isNaN(float value) {
        return Float.isNaN(value);
    }

    public static int getHashCode(float value) {
        // 0 and -0 compare equal but have different bits (-0 is 0x80000000), so both hash to 0;
        // floatToIntBits also gives every NaN the same bits.
        return value == 0 ? 0 : Float.floatToIntBits(value);
    }

    public static int hashCode(float value) {
        return getHashCode(value);
    }

    public static int toHashCode(float value) {
        return getHashCode(value);
    }

    public static int hashOf(float value) {
        return getHashCode(value);
    }

    public static int hashCodeOf(float value) {
        return getHashCode(value);
    }

    /** Equal within EPSILON times the larger magnitude (or EPSILON near zero). */
    public static boolean nearlyEqual(float a, float b) {
        if (areEqual(a, b)) {
            return true;
        }
        // The scale is never below 1, so near zero the tolerance is a flat EPSILON. Example: 1000
        // and 1000.009 give a tolerance of 0.01 and count as equal.
        float scale = Math.max(1f, Math.max(Math.abs(a), Math.abs(b)));
        return Math.abs(a - b) <= EPSILON * scale;
    }

    public static boolean nearlyEquals(float a, float b) {
        return nearlyEqual(a, b);
    }

    public static boolean approxEquals(float a, float b) {
        return nearlyEqual(a, b);
    }

    public static boolean approxEqual(float a, float b) {
        return nearlyEqual(a, b);
    }

    public static String format(float value, FormatProvider provider) {
        return ByteFormatter.format(null, value, provider);
    }

    public static String format(float value, String format, FormatProvider provider) {
        return ByteFormatter.format(format, value, provider);
    }

    public static String format(float value) {
        return ByteFormatter.format(null, value, CultureInfo.getCurrentCulture());
    }

    public static float parse(String s, FormatProvider provider) {
        // Parsed as a double and then narrowed to the nearest float; a value beyond float range
        // becomes infinity.
        return (float) ByteParser.parseDouble(s, DoubleParser.DEFAULT_STYLE, provider);
    }

    public static float parse(String s) {
        return parse(s, null);
    }
}
