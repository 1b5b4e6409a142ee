package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.primitives.ByteFormatter;
import com.aspose.note.internal.primitives.ByteParser;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.FormatException;
import com.aspose.note.system.exceptions.OverflowException;

/**
 * Int64 (signed) helpers of the ported runtime: text by format and culture, parsing, equality and
 * hash. (UnsignedInt64Helper is the unsigned UInt64 counterpart.) Also reached as LongHelper.
 */
public class Int64Helper {
    protected Int64Helper() {
    }

    public static String format(long value) {
        return ByteFormatter.format(null, value, CultureInfo.getCurrentCulture());
    }

    public static String format(long value, FormatProvider provider) {
        // A null provider is passed through here; only the format overload below replaces it with
        // the current culture.
        return ByteFormatter.format(null, value, provider);
    }

    public static String format(long value, String format) {
        return ByteFormatter.format(format, value, CultureInfo.getCurrentCulture());
    }

    public static String format(long value, String format, FormatProvider provider) {
        // A null provider falls back to the current culture.
        return ByteFormatter.format(format, value, provider == null ? CultureInfo.getCurrentCulture() : provider);
    }

    public static String toString(long value, FormatProvider provider) {
        return format(value, provider);
    }

    public static long parse(String s, int style, FormatProvider provider) {
        // The bounds are the full Int64 range.
        return ByteParser.parseIntegral(s, style, provider, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /** Parses into result[0] (0 on failure) and says whether the text was a valid Int64. */
    public static boolean tryParse(String s, int style, FormatProvider provider, long[] result) {
        try {
            // result must have at least one element; only the three exceptions below are turned
            // into false.
            result[0] = parse(s, style, provider);
            return true;
        } catch (FormatException | OverflowException | ArgumentNullException e) {
            // result[0] is reset to 0 on failure, so no partial value is left in it.
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String s, long[] result) {
        // Uses the INTEGER style and the current culture.
        return tryParse(s, ByteParser.INTEGER, CultureInfo.getCurrentCulture(), result);
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }

    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    public static boolean areEqual(long a, Long b) {
        // A null Long is never equal to anything.
        return b != null && a == b;
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }

    /** The ported runtime's hash of a long: low word xor high word. */
    public static int getHashCode(long value) {
        // Low word xor high word, using an arithmetic shift. Example: 0x0000000100000002 gives 3,
        // and -1 gives 0.
        return (int) value ^ (int) (value >> 32);
    }

    public static int hash(long value) {
        return getHashCode(value);
    }
}
