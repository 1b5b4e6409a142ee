package com.aspose.note.internal.primitives;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.FormatProvider;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.FormatException;
import com.aspose.note.system.exceptions.OverflowException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number parsing of the ported runtime, shared by the integer and floating parsers. Styles are
 * NumberStyles flags: 1 leading white, 2 trailing white, 4 leading sign, 8 trailing sign,
 * 16 parentheses, 32 decimal point, 64 thousands, 128 exponent, 256 currency symbol,
 * 512 hex (Integer = 7, Number = 111, Float = 167, HexNumber = 515).
 */
public class ByteParser {
    public static final int INTEGER = 7;

    protected ByteParser() {
    }

    public static byte parse(String s) {
        return parse(s, INTEGER, null);
    }

    public static byte parse(String s, int style) {
        return parse(s, style, null);
    }

    public static byte parse(String s, FormatProvider provider) {
        return parse(s, INTEGER, provider);
    }

    /** A Byte (0..255), returned in a Java byte. */
    public static byte parse(String s, int style, FormatProvider provider) {
        // The value is checked against ByteHelper's bounds, then the cast keeps the low eight
        // bits, so 200 comes back as (byte) -56.
        return (byte) parseIntegral(s, style, provider, ByteHelper.MIN_VALUE, ByteHelper.MAX_VALUE);
    }

    public static boolean areEqual(byte a, byte b) {
        return a == b;
    }

    public static int hashOf(byte value) {
        // Hashes the unsigned value, 0..255.
        return value & 0xFF;
    }

    /** An integral number within [min, max]; fails with FormatException or OverflowException. */
    public static long parseIntegral(String s, int style, FormatProvider provider, long min, long max) {
        BigInteger v = parseInteger(s, style, provider);
        // Compared as BigInteger so that numbers beyond the long range still give
        // OverflowException and do not wrap.
        if (v.compareTo(BigInteger.valueOf(min)) < 0 || v.compareTo(BigInteger.valueOf(max)) > 0) {
            throw new OverflowException("Value was either too large or too small for the target type.");
        }
        return v.longValue();
    }

    /** An unsigned 64-bit number, returned in the bits of a long. */
    public static long parseUInt64(String s, int style, FormatProvider provider) {
        BigInteger v = parseInteger(s, style, provider);
        // Values up to 64 bits fit, and longValue keeps those bits, so 18446744073709551615
        // returns -1.
        if (v.signum() < 0 || v.bitLength() > 64) {
            throw new OverflowException("Value was either too large or too small for a UInt64.");
        }
        return v.longValue();
    }

    public static BigInteger parseInteger(String s, int style, FormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // Hex style (512) takes digits only: no sign, prefix, separators or point.
        if ((style & 512) != 0) {
            String t = s;
            if ((style & 1) != 0) {
                t = t.replaceAll("^\\s+", "");
            }
            if ((style & 2) != 0) {
                t = t.replaceAll("\\s+$", "");
            }
            // An empty string after trimming, or any non-hex character, is a format error.
            if (t.length() == 0 || !t.matches("[0-9A-Fa-f]+")) {
                throw new FormatException("Input string was not in a correct format.");
            }
            return new BigInteger(t, 16);
        }
        BigDecimal d = parseDecimal(s, style, provider);
        try {
            return d.toBigIntegerExact();
        } catch (ArithmeticException e) {
            // Non-zero fractional digits count as overflow, not as a format error. "1.50" fails
            // and "1.00" gives 1.
            if (d.stripTrailingZeros().scale() > 0) {
                throw new OverflowException("Value was either too large or too small for the target type.");
            }
            throw e;
        }
    }

    /** A decimal number by the style and the culture's separators. */
    public static BigDecimal parseDecimal(String s, int style, FormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // Separators come from the provider when it is a CultureInfo, and from the current culture
        // otherwise.
        Locale locale = provider instanceof CultureInfo ? ((CultureInfo) provider).toLocale() : CultureInfo.getCurrentCulture().toLocale();
        DecimalFormatSymbols sym = DecimalFormatSymbols.getInstance(locale == null ? Locale.ROOT : locale);
        String t = s;
        if ((style & 1) != 0) {
            t = t.replaceAll("^\\s+", "");
        }
        if ((style & 2) != 0) {
            t = t.replaceAll("\\s+$", "");
        }
        boolean negative = false;
        // Parentheses mean negative. They are removed first, before the currency symbol and the
        // sign.
        if ((style & 16) != 0 && t.startsWith("(") && t.endsWith(")")) {
            negative = true;
            t = t.substring(1, t.length() - 1);
        }
        if ((style & 256) != 0) {
            t = t.replace(sym.getCurrencySymbol(), "").trim();
        }
        // Only one sign is taken: a leading sign wins, and a trailing one is then not looked for.
        // A sign toggles negative, so it combines with parentheses.
        if ((style & 4) != 0 && t.length() > 0 && (t.charAt(0) == '-' || t.charAt(0) == '+' || t.charAt(0) == sym.getMinusSign())) {
            negative ^= t.charAt(0) != '+';
            t = t.substring(1);
        } else if ((style & 8) != 0 && t.length() > 0 && (t.endsWith("-") || t.endsWith("+"))) {
            negative ^= t.endsWith("-");
            t = t.substring(0, t.length() - 1);
        }
        if ((style & 64) != 0) {
            // Grouping separators are dropped wherever they appear, not only between groups of
            // three: "1,2,3" reads as 123 under an English culture.
            t = t.replace(String.valueOf(sym.getGroupingSeparator()), "");
        }
        if ((style & 32) != 0) {
            // The culture's decimal separator becomes '.', which BigDecimal expects.
            t = t.replace(sym.getDecimalSeparator(), '.');
        }
        // Without the exponent flag any e or E is a format error, even though the later pattern
        // would accept it.
        if ((style & 128) == 0 && (t.indexOf('e') >= 0 || t.indexOf('E') >= 0)) {
            throw new FormatException("Input string was not in a correct format.");
        }
        // The pattern alone would accept "." and "e5", so both are rejected separately.
        if (t.length() == 0 || !t.matches("[0-9]*\\.?[0-9]*([eE][+-]?[0-9]+)?") || t.equals(".") || t.startsWith("e") || t.startsWith("E")) {
            throw new FormatException("Input string was not in a correct format.");
        }
        // BigDecimal refuses a bare leading or trailing point, so ".5" becomes "0.5" and "5."
        // becomes "5.0".
        BigDecimal v = new BigDecimal(t.startsWith(".") ? "0" + t : t.endsWith(".") ? t + "0" : t);
        return negative ? v.negate() : v;
    }

    /** A floating number; also accepts the culture's names for infinity and NaN. */
    public static double parseDouble(String s, int style, FormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        String t = s.trim();
        // The special names are matched exactly after trimming, whatever the style or culture.
        if (t.equals("NaN")) {
            return Double.NaN;
        }
        if (t.equals("Infinity") || t.equals("\u221E")) {
            return Double.POSITIVE_INFINITY;
        }
        if (t.equals("-Infinity") || t.equals("-\u221E")) {
            return Double.NEGATIVE_INFINITY;
        }
        // Passes on the untrimmed string, so trimming there depends on the style's white-space
        // flags.
        return parseDecimal(s, style, provider).doubleValue();
    }
}
