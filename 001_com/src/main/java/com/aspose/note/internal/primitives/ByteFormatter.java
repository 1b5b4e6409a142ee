package com.aspose.note.internal.primitives;

import com.aspose.note.internal.convert.FormatProvider;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt64Value;

import java.math.BigInteger;

/**
 * Number formatting of the ported runtime for each numeric type (standard formats such as "X2",
 * "D4", "N2", "F", "G" and custom patterns such as "0.00"); a null format means "G". A byte is
 * formatted as the unsigned Byte it holds.
 */
public class ByteFormatter {
    protected ByteFormatter() {
    }

    private static String fmt(String format, Object value, FormatProvider provider) {
        // An empty format is treated like null and becomes "G".
        return StringHelper.formatNumber(value, format == null || format.length() == 0 ? "G" : format, provider);
    }

    public static String format(String format, byte value, FormatProvider provider) {
        // Masked to 0..255, so (byte) -1 formats as 255, not -1.
        return fmt(format, Integer.valueOf(value & 0xFF), provider);
    }

    public static String format(String format, short value, FormatProvider provider) {
        return fmt(format, Short.valueOf(value), provider);
    }

    public static String format(String format, int value, FormatProvider provider) {
        return fmt(format, Integer.valueOf(value), provider);
    }

    public static String format(String format, long value, FormatProvider provider) {
        return fmt(format, Long.valueOf(value), provider);
    }

    public static String format(String format, float value, FormatProvider provider) {
        return fmt(format, Float.valueOf(value), provider);
    }

    public static String format(String format, double value, FormatProvider provider) {
        return fmt(format, Double.valueOf(value), provider);
    }

    public static String format(String format, UInt64Value value, FormatProvider provider) {
        return formatUnsigned(format, value.longValue(), provider);
    }

    /** The long read as an unsigned 64-bit number. */
    public static String formatUnsigned(String format, long value, FormatProvider provider) {
        // Goes through BigInteger so that values with the top bit set stay positive: -1 formats as
        // 18446744073709551615.
        return fmt(format, new BigInteger(Long.toUnsignedString(value)), provider);
    }

    public static UInt64Value toUInt64Value(long value) {
        return new UInt64Value(value);
    }
}
