package com.aspose.note.internal.xml;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.Decimal;
import com.aspose.note.internal.convert.Duration;
import com.aspose.note.internal.convert.TimeSpan;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.FormatException;
import com.aspose.note.system.exceptions.OverflowException;
import com.aspose.note.system.exceptions.Xml.XmlException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Conversions between the lexical forms of XML Schema and the runtime's values (XmlConvert in
 * .NET): xs:boolean, the integer types, xs:decimal, xs:float and xs:double (INF, -INF, NaN),
 * xs:dateTime and its date and time parts, xs:duration and binHex. Whitespace around a value is
 * ignored; text of another form throws FormatException, a number out of the type's range
 * OverflowException.
 */
final class TextConvert {
    /**
     * Upper-case only; fromBinHexString upper-cases each digit before the lookup.
     */
    private static final String HEX = "0123456789ABCDEF";
    private static final Pattern INTEGER = Pattern.compile("[+-]?[0-9]+");
    /**
     * At least one digit on one side of the point: "5.", ".5" and "+5" pass; "." and "1e3" do not.
     */
    private static final Pattern DECIMAL = Pattern.compile("[+-]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)");
    /**
     * Checked before Double.parseDouble so Java-only forms such as "Infinity", hexadecimal or a
     * trailing "d" are rejected.
     */
    private static final Pattern REAL = Pattern.compile("[+-]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)([eE][+-]?[0-9]+)?");
    /**
     * Inclusive: only a larger magnitude, of either sign, overflows.
     */
    private static final BigDecimal DECIMAL_MAX = new BigDecimal("79228162514264337593543950335");
    /**
     * Every part is optional here, so toDuration checks separately that some number is given and
     * that a 'T' has a time part. Only seconds take a fraction.
     */
    private static final Pattern DURATION = Pattern.compile(
            "(-)?P(?:([0-9]+)Y)?(?:([0-9]+)M)?(?:([0-9]+)D)?(T(?:([0-9]+)H)?(?:([0-9]+)M)?(?:([0-9]+)(?:\\.([0-9]+))?S)?)?");
    private static final String ZONE = "(Z|[+-][0-9]{2}:[0-9]{2})?";
    /**
     * One to seven fraction digits; an eighth makes the whole text fail to match.
     */
    private static final String TIME = "([0-9]{2}):([0-9]{2}):([0-9]{2})(?:\\.([0-9]{1,7}))?";
    // groups: 1 year, 2 month, 3 day, 5-8 hour, minute, second, fraction, 9 zone; the forms of
    // dateTime, time, gYearMonth, gYear, gMonthDay, gDay, gMonth
    private static final Pattern[] DATE_TIMES = {
            Pattern.compile("([0-9]{4})-([0-9]{2})-([0-9]{2})()(?:T" + TIME + ")?" + ZONE),
            Pattern.compile("()()()()" + TIME + ZONE),
            Pattern.compile("([0-9]{4})-([0-9]{2})()()()()()()" + ZONE),
            Pattern.compile("([0-9]{4})()()()()()()()" + ZONE),
            Pattern.compile("()--([0-9]{2})-([0-9]{2})()()()()()" + ZONE),
            Pattern.compile("()()---([0-9]{2})()()()()()" + ZONE),
            Pattern.compile("()--([0-9]{2})(?:--)?()()()()()()" + ZONE)};

    private TextConvert() {
    }

    /**
     * Only the four XML whitespace characters are removed, unlike String.trim, which also strips
     * other control characters.
     */
    private static String trim(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && isSpace(s.charAt(start))) {
            start++;
        }
        while (end > start && isSpace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    private static FormatException invalid(String s, String type) {
        // The message quotes the text as passed, before trimming.
        return new FormatException("The string '" + s + "' is not a valid " + type + " value.");
    }

    // ---- binHex

    /** The bytes of binHex text (two hex digits a byte, either case; whitespace skipped). */
    static byte[] fromBinHexString(String s) {
        // The capacity is a size hint only; whitespace makes the result shorter.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(s.length() / 2);
        int high = -1;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (isSpace(c)) {
                continue;
            }
            int digit = HEX.indexOf(Character.toUpperCase(c));
            if (digit < 0) {
                throw new XmlException("'" + c + "' is not a valid BinHex digit.");
            }
            if (high < 0) {
                high = digit;
            } else {
                // Two digits make one byte: "A5" gives 10 << 4 | 5 = 165, written as 0xA5.
                out.write(high << 4 | digit);
                high = -1;
            }
        }
        // A leftover high digit means an odd count, which cannot form a byte.
        if (high >= 0) {
            throw new XmlException("BinHex text has an odd number of digits.");
        }
        return out.toByteArray();
    }

    /** binHex text of the bytes, upper-case digits. */
    static String toText(byte[] value) {
        StringBuilder sb = new StringBuilder(value.length * 2);
        for (byte b : value) {
            // b >> 4 sign-extends a negative byte, so the mask is needed: (byte) 0xA5 >> 4 is -6,
            // and -6 & 0xF is 10, giving 'A'.
            sb.append(HEX.charAt(b >> 4 & 0xF)).append(HEX.charAt(b & 0xF));
        }
        return sb.toString();
    }

    // ---- boolean and numbers

    /** "true" or "1" give true, "false" or "0" false. */
    static boolean toBoolean(String s) {
        String t = trim(s);
        // Case-sensitive after trimming: "True" and "yes" are rejected.
        if (t.equals("true") || t.equals("1")) {
            return true;
        }
        if (t.equals("false") || t.equals("0")) {
            return false;
        }
        throw invalid(s, "Boolean");
    }

    private static long integer(String s, BigInteger min, BigInteger max, String type) {
        String t = trim(s);
        // Matching first turns text BigInteger would reject into FormatException rather than
        // NumberFormatException.
        if (!INTEGER.matcher(t).matches()) {
            throw invalid(s, type);
        }
        BigInteger value = new BigInteger(t);
        // Compared as BigInteger, so a value past even the long range still reports
        // OverflowException instead of wrapping.
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            throw new OverflowException("Value was either too large or too small for " + type + ".");
        }
        // The value's bits: a UInt64 above Long.MAX_VALUE comes back negative,
        // "18446744073709551615" as -1.
        return value.longValue();
    }

    static int toInt(String s) {
        // The cast loses nothing: the range was checked first.
        return (int) integer(s, BigInteger.valueOf(Integer.MIN_VALUE), BigInteger.valueOf(Integer.MAX_VALUE), "Int32");
    }

    static long toLong(String s) {
        return integer(s, BigInteger.valueOf(Long.MIN_VALUE), BigInteger.valueOf(Long.MAX_VALUE), "Int64");
    }

    static int toUnsignedShort(String s) {
        return (int) integer(s, BigInteger.ZERO, BigInteger.valueOf(0xFFFF), "UInt16");
    }

    static long toUnsignedInt(String s) {
        return integer(s, BigInteger.ZERO, BigInteger.valueOf(0xFFFFFFFFL), "UInt32");
    }

    /** The value's 64 bits (read as unsigned by the caller). */
    static long toUnsignedLong(String s) {
        return integer(s, BigInteger.ZERO, BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE), "UInt64");
    }

    static Decimal toDecimal(String s) {
        String t = trim(s);
        // No exponent form: "1e3" is a FormatException for Decimal.
        if (!DECIMAL.matcher(t).matches()) {
            throw invalid(s, "Decimal");
        }
        BigDecimal value = new BigDecimal(t);
        if (value.abs().compareTo(DECIMAL_MAX) > 0) {
            throw new OverflowException("Value was either too large or too small for a Decimal.");
        }
        return new Decimal(value);
    }

    static double toDouble(String s) {
        String t = trim(s);
        // Exact and case-sensitive: "inf", "+INF" and "Infinity" fail.
        if (t.equals("INF")) {
            return Double.POSITIVE_INFINITY;
        }
        if (t.equals("-INF")) {
            return Double.NEGATIVE_INFINITY;
        }
        if (t.equals("NaN")) {
            return Double.NaN;
        }
        if (!REAL.matcher(t).matches()) {
            throw invalid(s, "Double");
        }
        // Text beyond the double range, such as "1e999", gives infinity rather than
        // OverflowException; text too small gives zero.
        return Double.parseDouble(t);
    }

    static float toFloat(String s) {
        String t = trim(s);
        if (!t.equals("INF") && !t.equals("-INF") && !t.equals("NaN") && !REAL.matcher(t).matches()) {
            throw invalid(s, "Single");
        }
        // Narrowing to float turns a value beyond its range into infinity.
        return (float) toDouble(t);
    }

    static String toText(int value) {
        return Integer.toString(value);
    }

    static String toText(long value) {
        return Long.toString(value);
    }

    static String toText(Decimal value) {
        return value.toString();
    }

    static String toText(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.isNaN(value) ? "NaN" : value > 0 ? "INF" : "-INF";
        }
        // Double.toString gives the shortest digits that read back as the same double; real only
        // reformats them.
        return real(Double.toString(value), 15);
    }

    static String toText(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return Float.isNaN(value) ? "NaN" : value > 0 ? "INF" : "-INF";
        }
        return real(Float.toString(value), 7);
    }

    /**
     * The shortest digits of a finite value in plain notation, or as d.dddE+XX when the decimal
     * exponent is below -5 or reaches the type's precision (15 digits for double, 7 for float).
     */
    private static String real(String digits, int precision) {
        BigDecimal d = new BigDecimal(digits);
        if (d.signum() == 0) {
            // BigDecimal has no negative zero, so the sign comes from the text: "-0.0" gives "-0".
            return digits.startsWith("-") ? "-0" : "0";
        }
        // Stripped so plain output has no trailing zeros: 100.0 gives "100" and 1.0 gives "1".
        d = d.stripTrailingZeros();
        // The power of ten of the first digit: 123.45 has precision 5 and scale 2, giving 2.
        int exponent = d.precision() - d.scale() - 1;
        // For a double, 1.0E20 gives "1E+20" and 1.0E-7 gives "1E-07", while 0.001 stays plain.
        if (exponent >= -5 && exponent < precision) {
            return d.toPlainString();
        }
        String mantissa = d.unscaledValue().abs().toString();
        StringBuilder sb = new StringBuilder();
        if (d.signum() < 0) {
            sb.append('-');
        }
        sb.append(mantissa.charAt(0));
        if (mantissa.length() > 1) {
            sb.append('.').append(mantissa, 1, mantissa.length());
        }
        sb.append('E').append(exponent < 0 ? '-' : '+');
        String e = Integer.toString(Math.abs(exponent));
        // The exponent always has at least two digits.
        return sb.append(e.length() < 2 ? "0" : "").append(e).toString();
    }

    // ---- durations

    /**
     * An xs:duration ([-]PnYnMnDTnHnMnS) as a time span; a year counts 365 days and a month 30.
     * Digits of seconds beyond the seventh decimal are dropped.
     */
    static Duration toDuration(String s) {
        String t = trim(s);
        Matcher m = DURATION.matcher(t);
        if (!m.matches()) {
            throw invalid(s, "Duration");
        }
        boolean date = m.group(2) != null || m.group(3) != null || m.group(4) != null;
        boolean time = m.group(6) != null || m.group(7) != null || m.group(8) != null;
        // Rejects "P" and "-P" with no number, and a 'T' with nothing after it, such as "P1DT".
        if (!(date || time) || (m.group(5) != null && !time)) {
            throw invalid(s, "Duration");
        }
        // "P1Y2M" is 365 + 60 = 425 days.
        BigInteger days = number(m.group(2)).multiply(BigInteger.valueOf(365))
                .add(number(m.group(3)).multiply(BigInteger.valueOf(30))).add(number(m.group(4)));
        BigInteger seconds = days.multiply(BigInteger.valueOf(86400)).add(number(m.group(6)).multiply(BigInteger.valueOf(3600)))
                .add(number(m.group(7)).multiply(BigInteger.valueOf(60))).add(number(m.group(8)));
        String fraction = m.group(9) == null ? "" : m.group(9);
        // The fraction is padded or cut to seven digits: ".5" gives 5000000, ".123456789" gives
        // 1234567.
        fraction = (fraction + "0000000").substring(0, 7);
        // Kept in BigInteger so an overflow anywhere is caught once, at the end.
        BigInteger ticks = seconds.multiply(BigInteger.valueOf(TimeSpan.TICKS_PER_SECOND)).add(new BigInteger(fraction));
        if (m.group(1) != null) {
            ticks = ticks.negate();
        }
        // bitLength leaves out the sign, so this admits exactly the long range, its minimum
        // included.
        if (ticks.bitLength() > 63) {
            throw new OverflowException("The Duration value '" + s + "' is too large for a TimeSpan.");
        }
        return new Duration(ticks.longValue());
    }

    private static BigInteger number(String digits) {
        return digits == null ? BigInteger.ZERO : new BigInteger(digits);
    }

    /** The xs:duration of a time span: [-]P[nD][T[nH][nM][n[.fffffff]S]], "PT0S" for zero. */
    static String toText(TimeSpan value) {
        long ticks = value.getTicks();
        // Java's / and % truncate toward zero, so for a negative span both parts are negative and
        // abs gives the magnitudes; the sign is written once, in "-P".
        long days = Math.abs(ticks / TimeSpan.TICKS_PER_DAY);
        long rest = Math.abs(ticks % TimeSpan.TICKS_PER_DAY);
        StringBuilder sb = new StringBuilder(ticks < 0 ? "-P" : "P");
        if (days != 0) {
            sb.append(days).append('D');
        }
        if (rest == 0) {
            // Zero gives "PT0S"; whole days give "P2D" with no 'T'.
            return days == 0 ? sb.append("T0S").toString() : sb.toString();
        }
        sb.append('T');
        // No modulus needed: rest is below one day.
        long hours = rest / TimeSpan.TICKS_PER_HOUR;
        long minutes = rest / TimeSpan.TICKS_PER_MINUTE % 60;
        long seconds = rest / TimeSpan.TICKS_PER_SECOND % 60;
        long fraction = rest % TimeSpan.TICKS_PER_SECOND;
        if (hours != 0) {
            sb.append(hours).append('H');
        }
        if (minutes != 0) {
            sb.append(minutes).append('M');
        }
        if (seconds != 0 || fraction != 0) {
            sb.append(seconds);
            if (fraction != 0) {
                // Trailing zeros are dropped: 5000000 gives ".5", so 1 day, 2 hours and 30.5
                // seconds gives "P1DT2H30.5S". Years and months are never written, so "P1Y" reads
                // back as "P365D".
                sb.append('.').append(String.format("%07d", fraction).replaceAll("0+$", ""));
            }
            sb.append('S');
        }
        return sb.toString();
    }

    // ---- dates and times

    /**
     * A date and time in one of the XML Schema forms: dateTime, date, time (today's date),
     * gYearMonth, gYear, gMonthDay, gDay, gMonth; a part left out is the current year, else month
     * and day 1. With a zone (Z or +hh:mm) the value is converted to local time.
     */
    static DateTime toDateTime(String s) {
        String t = trim(s);
        for (Pattern p : DATE_TIMES) {
            Matcher m = p.matcher(t);
            if (m.matches()) {
                // An ArgumentOutOfRangeException from building the value is reported as
                // FormatException, like text of no known form.
                try {
                    return dateTime(m);
                } catch (ArgumentOutOfRangeException e) {
                    throw invalid(s, "DateTime");
                }
            }
        }
        throw invalid(s, "DateTime");
    }

    private static DateTime dateTime(Matcher m) {
        DateTime now = DateTime.now();
        // Groups 1 to 3 are never null, since each form has them as a required or an empty group;
        // only the time form has all three empty and takes today's date.
        boolean noDate = m.group(1).isEmpty() && m.group(2).isEmpty() && m.group(3).isEmpty();
        int year = part(m, 1, now.year());
        int month = part(m, 2, noDate ? now.month() : 1);
        int day = part(m, 3, noDate ? now.day() : 1);
        int hour = part(m, 5, 0);
        int minute = part(m, 6, 0);
        int second = part(m, 7, 0);
        String digits = m.group(8) == null ? "" : m.group(8);
        // The fraction counts seventh-decimal units: ".5" gives 5000000.
        long fraction = digits.isEmpty() ? 0 : Long.parseLong((digits + "000000").substring(0, 7));
        long ticks = new DateTime(year, month, day, hour, minute, second).getTicks() + fraction;
        String zone = m.group(9);
        if (zone == null) {
            // Without a zone the fields are kept as written, with no conversion.
            return new DateTime(ticks);
        }
        if (!zone.equals("Z")) {
            long offset = Integer.parseInt(zone.substring(1, 3)) * TimeSpan.TICKS_PER_HOUR
                    + Integer.parseInt(zone.substring(4, 6)) * TimeSpan.TICKS_PER_MINUTE;
            // A positive offset is ahead of UTC and is subtracted: 12:00+02:00 becomes 10:00 UTC
            // before the local conversion.
            ticks -= zone.charAt(0) == '-' ? -offset : offset;
        }
        return new DateTime(ticks, DateTime.KIND_UTC).toLocalTime();
    }

    /**
     * An empty "()" group matches "" while an absent optional group is null; both mean the part
     * was left out.
     */
    private static int part(Matcher m, int group, int absent) {
        String text = m.group(group);
        return text == null || text.isEmpty() ? absent : Integer.parseInt(text);
    }

    /** The xs:dateTime text of the value with its local offset: yyyy-MM-ddTHH:mm:ss.fffffffzzzzzz. */
    static String toText(DateTime value) {
        return toText(value, "yyyy-MM-ddTHH:mm:ss.fffffffzzzzzz");
    }

    static String toText(DateTime value, String format) {
        // The invariant culture keeps digits and separators the same under every locale.
        return value.toString(format, CultureInfo.getInvariantCulture());
    }
}
