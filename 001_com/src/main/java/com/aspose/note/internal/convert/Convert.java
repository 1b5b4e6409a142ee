package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.primitives.ByteParser;
import com.aspose.note.system.exceptions.FormatException;
import com.aspose.note.system.exceptions.OverflowException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Base64;

/**
 * System.Convert of the ported runtime: checked conversions between numeric types (floating
 * values are rounded half to even; values out of range fail with OverflowException), object
 * values (null gives zero, strings are parsed with the current culture) and Base64.
 */
public class Convert {
    protected Convert() {
    }

    // ---- object values

    private static BigDecimal decimalOf(Object value) {
        // Null counts as zero, so toInt32(null) is 0.
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        if (value instanceof Character) {
            // A char converts to its code: 'A' gives 65.
            return BigDecimal.valueOf((Character) value);
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Decimal) {
            return ((Decimal) value).toBigDecimal();
        }
        if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        if (value instanceof UInt64Value) {
            // The long's bits are read as unsigned: -1 gives 18446744073709551615.
            return new BigDecimal(Long.toUnsignedString(((UInt64Value) value).longValue()));
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            // NaN and infinities have no decimal value, so they fail as overflow rather than with
            // BigDecimal's NumberFormatException.
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new OverflowException("Value was either too large or too small for the target type.");
            }
            // This keeps the exact binary value, so 2.5 stays exactly 2.5 and rounds to 2.
            return new BigDecimal(d);
        }
        if (value instanceof Number) {
            // Integral types are exact here, but any other Number subclass loses its fraction
            // through longValue.
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        if (value instanceof String) {
            // Strings are parsed with the current culture, so the result depends on the thread's
            // culture.
            return ByteParser.parseDecimal((String) value, 231, CultureInfo.getCurrentCulture());
        }
        // Any other type fails the way the runtime's cast to IConvertible does.
        throw new ClassCastException("Unable to cast object of type '" + value.getClass().getName() + "' to type 'IConvertible'.");
    }

    /** Rounded half to even and checked against [min, max]. */
    private static long integral(BigDecimal value, long min, long max) {
        // Rounding is half to even: 2.5 gives 2, 3.5 gives 4 and -2.5 gives -2. The range is
        // checked on the BigInteger before longValue, so huge values fail instead of wrapping.
        BigInteger i = value.setScale(0, RoundingMode.HALF_EVEN).toBigInteger();
        if (i.compareTo(BigInteger.valueOf(min)) < 0 || i.compareTo(BigInteger.valueOf(max)) > 0) {
            throw new OverflowException("Value was either too large or too small for the target type.");
        }
        return i.longValue();
    }

    public static boolean toBoolean(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // Spaces and control chars at both ends are trimmed and case is ignored, so " TRUE "
            // gives true. Other text, including "1", fails.
            String s = ((String) value).trim();
            if (s.equalsIgnoreCase("True")) {
                return true;
            }
            if (s.equalsIgnoreCase("False")) {
                return false;
            }
            throw new FormatException("String was not recognized as a valid Boolean.");
        }
        // Any non-zero value is true, including 0.1. NaN fails as overflow.
        return decimalOf(value).signum() != 0;
    }

    public static byte toByte(Object value) {
        // The cast keeps the low 8 bits, so any value above 127 that ByteHelper's range allows
        // reads back negative as a Java byte.
        return (byte) integral(decimalOf(value), ByteHelper.MIN_VALUE, ByteHelper.MAX_VALUE);
    }

    public static short toInt16(Object value) {
        return (short) integral(decimalOf(value), Short.MIN_VALUE, Short.MAX_VALUE);
    }

    public static int toUInt16(Object value) {
        // The result is held in an int because Java has no unsigned 16-bit integer type.
        return (int) integral(decimalOf(value), UInt16Helper.MinValue, UInt16Helper.MaxValue);
    }

    public static int toInt32(Object value) {
        return (int) integral(decimalOf(value), Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static long toUInt32(Object value) {
        // The result is held in a long so that values above Int32.MaxValue fit.
        return integral(decimalOf(value), UInt32Helper.MinValue, UInt32Helper.MaxValue);
    }

    public static long toInt64(Object value) {
        return integral(decimalOf(value), Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /** A UInt64 in the bits of a long. */
    public static long toUInt64(Object value) {
        // The upper bound 2^64-1 is beyond long, so the bit length is checked. The result is the
        // low 64 bits, so 2^64-1 returns -1.
        BigInteger i = decimalOf(value).setScale(0, RoundingMode.HALF_EVEN).toBigInteger();
        if (i.signum() < 0 || i.bitLength() > 64) {
            throw new OverflowException("Value was either too large or too small for a UInt64.");
        }
        return i.longValue();
    }

    public static double toDouble(Object value) {
        // Floating inputs skip BigDecimal, so NaN and infinities pass through here instead of
        // failing.
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        return decimalOf(value).doubleValue();
    }

    public static float toSingle(Object value) {
        // Doubles beyond the float range become infinity; no overflow is raised.
        return (float) toDouble(value);
    }

    public static Decimal toDecimal(Object value) {
        return new Decimal(decimalOf(value));
    }

    public static int toInt(Object value) {
        return toInt32(value);
    }

    public static long toLong(Object value) {
        return toInt64(value);
    }

    public static float toFloat(Object value) {
        return toSingle(value);
    }

    // ---- primitive values

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Null counts as false.
     */
    public static int toInt(Boolean value) {
        return value != null && value ? 1 : 0;
    }

    public static long toLong(boolean value) {
        return value ? 1 : 0;
    }

    public static double toDouble(boolean value) {
        return value ? 1 : 0;
    }

    public static float toFloat(boolean value) {
        return value ? 1 : 0;
    }

    public static Decimal toDecimal(boolean value) {
        return new Decimal(value ? BigDecimal.ONE : BigDecimal.ZERO);
    }

    /** Rounded half to even; out of the Int32 range fails. */
    public static int toInt(double value) {
        // NaN must be caught first: every comparison with NaN is false, so it would pass the range
        // check, and (int) would give 0.
        if (Double.isNaN(value)) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        // Math.rint rounds half to even, so 2.5 gives 2 and 3.5 gives 4. Infinities fail the range
        // check below.
        double r = Math.rint(value);
        if (r < Integer.MIN_VALUE || r > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) r;
    }

    public static int toInt32(double value) {
        return toInt(value);
    }

    public static int toInt(float value) {
        return toInt((double) value);
    }

    public static long toLong(double value) {
        if (Double.isNaN(value)) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        double r = Math.rint(value);
        // The bounds are -2^63 and 2^63. Long.MAX_VALUE as a double rounds up to 2^63, so the
        // upper test needs >= to reject it.
        if (r < -9.223372036854775808E18 || r >= 9.223372036854775808E18) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        return (long) r;
    }

    public static long toInt64(double value) {
        return toLong(value);
    }

    public static long toLong(float value) {
        return toLong((double) value);
    }

    public static float toFloat(double value) {
        // There is no range check: values beyond the float range become infinity.
        return (float) value;
    }

    public static float toFloat(int value) {
        return value;
    }

    public static double toDouble(float value) {
        return value;
    }

    public static double toDouble(int value) {
        return value;
    }

    public static double longToDouble(long value) {
        // This is exact only up to 2^53 in magnitude.
        return value;
    }

    public static float longToFloat(long value) {
        // This may lose precision above 2^24 in magnitude.
        return value;
    }

    /** Out of the Int32 range fails. */
    public static int longToInt(long value) {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) value;
    }

    // ---- Base64

    public static String toBase64String(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** Options 1 (InsertLineBreaks) breaks the text every 76 characters with CR LF. */
    public static String toBase64String(byte[] bytes, int options) {
        String s = toBase64String(bytes);
        if ((options & 1) == 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        // CR LF goes between 76-char chunks and never after the last one: 120 chars give 76, CR
        // LF, 44.
        for (int i = 0; i < s.length(); i += 76) {
            if (i > 0) {
                sb.append("\r\n");
            }
            sb.append(s, i, Math.min(s.length(), i + 76));
        }
        return sb.toString();
    }

    /** Decodes Base64, ignoring white space; malformed text fails with FormatException. */
    public static byte[] fromBase64String(String s) {
        try {
            // All white space, including the CR LF from InsertLineBreaks, is removed first so that
            // the strict basic decoder accepts wrapped text. A null string throws
            // NullPointerException here.
            return Base64.getDecoder().decode(s.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new FormatException("The input is not a valid Base-64 string as it contains a non-base 64 character, more than two padding characters, or an illegal character among the padding characters.");
        }
    }

    public static byte[] decodeBytes(String s) {
        return fromBase64String(s);
    }
}
