package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.primitives.ByteFormatter;
import com.aspose.note.internal.primitives.ByteParser;
import com.aspose.note.system.exceptions.FormatException;
import com.aspose.note.system.exceptions.OverflowException;

/**
 * Int32 helpers of the ported runtime: text by culture and format, parsing by NumberStyles,
 * comparison and hash. The long overloads serve callers that hold counts in longs. Also reached
 * as IntParser, IntHelper and CountHelper.
 */
public class IntegerParser {
    protected IntegerParser() {
    }

    public static String format(int value) {
        return ByteFormatter.format(null, value, CultureInfo.getCurrentCulture());
    }

    public static String formatInt(int value) {
        return format(value);
    }

    public static String toText(int value) {
        return format(value);
    }

    public static String format(int value, FormatProvider provider) {
        // A null provider is passed through here; only the three-argument format replaces it.
        return ByteFormatter.format(null, value, provider);
    }

    public static String toText(int value, FormatProvider provider) {
        return format(value, provider);
    }

    public static String format(int value, String format) {
        return ByteFormatter.format(format, value, CultureInfo.getCurrentCulture());
    }

    public static String toText(int value, String format) {
        return format(value, format);
    }

    public static String format(int value, String format, FormatProvider provider) {
        // A null provider falls back to the current culture.
        return ByteFormatter.format(format, value, provider == null ? CultureInfo.getCurrentCulture() : provider);
    }

    public static String format(long value, FormatProvider provider) {
        return ByteFormatter.format(null, value, provider);
    }

    public static int parse(String s) {
        return parse(s, ByteParser.INTEGER, CultureInfo.getCurrentCulture());
    }

    public static int parse(String s, FormatProvider provider) {
        return parse(s, ByteParser.INTEGER, provider);
    }

    public static int parse(String s, int style, FormatProvider provider) {
        // The bounds are Int32's. HexParser instead passes 0..0xFFFFFFFF and relies on the cast to
        // wrap.
        return (int) ByteParser.parseIntegral(s, style, provider, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /** Parses into result[0] (0 on failure) and says whether the text was a valid Int32. */
    public static boolean tryParse(String s, int[] result) {
        try {
            // Uses the INTEGER style and the current culture.
            result[0] = parse(s);
            return true;
        } catch (FormatException | OverflowException | com.aspose.note.system.exceptions.ArgumentNullException e) {
            // result[0] is reset to 0 on failure; any other exception propagates.
            result[0] = 0;
            return false;
        }
    }

    public static int compare(int a, int b) {
        // Integer.compare instead of a - b, which overflows when the values are far apart (for
        // example MIN_VALUE and 1).
        return Integer.compare(a, b);
    }

    public static boolean areEqual(int a, int b) {
        return a == b;
    }

    public static boolean isEqual(int a, int b) {
        return a == b;
    }

    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    public static int getHashCode(int value) {
        return value;
    }

    public static int hash(int value) {
        return value;
    }
}
