package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.FormatException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * String operations of the runtime the library was ported from: composite formatting
 * ("{0}", "{1,5}", "{0:X2}"), comparisons by StringComparison code, index checks that fail with
 * ArgumentOutOfRangeException, and the runtime's text for values (True/False, shortest numbers).
 * <p>
 * StringComparison codes: 0 CurrentCulture, 1 CurrentCultureIgnoreCase, 2 InvariantCulture,
 * 3 InvariantCultureIgnoreCase, 4 Ordinal, 5 OrdinalIgnoreCase.
 */
public class StringHelper {
    public static final String EMPTY = "";
    public static final String Empty = "";
    public static final String empty = "";
    /** Message of image processing failures whose cause is given separately. */
    public static final String DEFAULT_MESSAGE = "Cannot process the image.";
    public static final String JPEG_FORMAT = "Cannot process the Jpeg image.";

    protected StringHelper() {
    }

    // ---- null/empty checks

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(String value) {
        return isNullOrEmpty(value);
    }

    /** Whether the last character is white space (false for null or empty). */
    public static boolean endsWithWhitespace(String value) {
        return value != null && value.length() > 0 && Character.isWhitespace(value.charAt(value.length() - 1));
    }

    public static boolean isNotEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    public static boolean isNotNullOrEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    public static boolean hasValue(String value) {
        return !isNullOrEmpty(value);
    }

    public static boolean isNullOrWhiteSpace(String value) {
        // String.trim strips only characters up to U+0020, so a string made only of U+00A0 is not
        // treated as blank here, though trim(String) below removes it.
        return value == null || value.trim().length() == 0;
    }

    // ---- equality and comparison

    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean equalStrings(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean valuesEqual(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return areEqual(a, b);
    }

    public static String concatPair(String a, String b) {
        return concat(a, b);
    }

    /** Whether the regular expression occurs in the text (Regex.IsMatch). */
    public static boolean matches(String text, String pattern) {
        // The pattern is compiled on every call, and find matches anywhere in the text, not the
        // whole of it.
        return java.util.regex.Pattern.compile(pattern).matcher(text).find();
    }

    /** No control characters other than tab, CR and LF (so no NUL padding either). */
    public static boolean isClean(String value) {
        // value must not be null.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static String formatWithProvider(FormatProvider provider, String format, Object... args) {
        return format(provider, format, args);
    }

    public static boolean equals(String a, String b, short comparison) {
        // A null is equal only to another null, whatever the comparison code.
        if (a == null || b == null) {
            return a == b;
        }
        // The culture codes (0 to 3) compare by character here as well; only the case rule depends
        // on the code.
        return ignoresCase(comparison) ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean areEqualUsing(String a, String b, short comparison) {
        return equals(a, b, comparison);
    }

    public static boolean equalsWithComparison(String a, String b, short comparison) {
        return equals(a, b, comparison);
    }

    /** String.Equals(a, b, comparison). */
    public static boolean matchesAt(String a, String b, short comparison) {
        return equals(a, b, comparison);
    }

    private static boolean ignoresCase(int comparison) {
        // The odd codes ignore case; any unknown code compares case-sensitively.
        return comparison == 1 || comparison == 3 || comparison == 5;
    }

    /** Compares with null first; the result is only negative, zero or positive. */
    public static int compare(String a, String b) {
        return compare(a, b, false);
    }

    public static int compare(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            // Null sorts before any string.
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        int c = ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
        // compareTo returns the difference of the characters or lengths, so signum reduces it.
        // Example: "a" against "c" gives -1 instead of -2.
        return Integer.signum(c);
    }

    public static int compare(String a, String b, boolean ignoreCase, CultureInfo culture) {
        // The culture is not used.
        return compare(a, b, ignoreCase);
    }

    public static int compare(String a, String b, short comparison) {
        return compare(a, b, ignoresCase(comparison));
    }

    public static int compareOrdinal(String a, String b) {
        return compare(a, b, false);
    }

    /** Compares length characters of a from indexA with b from indexB (fewer where a string ends). */
    public static int compare(String a, int indexA, String b, int indexB, int length) {
        return compare(a, indexA, b, indexB, length, false);
    }

    public static int compare(String a, int indexA, String b, int indexB, int length, boolean ignoreCase) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Length cannot be less than zero.");
        }
        if (a == null || b == null) {
            // With a null string the indices are never checked.
            return compare(a, b, ignoreCase);
        }
        // An index equal to the length is allowed and compares an empty tail.
        if (indexA < 0 || indexA > a.length()) {
            throw new ArgumentOutOfRangeException("indexA", "Index was out of range.");
        }
        if (indexB < 0 || indexB > b.length()) {
            throw new ArgumentOutOfRangeException("indexB", "Index was out of range.");
        }
        // The range is clipped at each string's end. Example: ("abc", 1, "bcd", 0, 5) compares
        // "bc" with "bcd" and gives -1.
        String sa = a.substring(indexA, Math.min(a.length(), indexA + length));
        String sb = b.substring(indexB, Math.min(b.length(), indexB + length));
        return compare(sa, sb, ignoreCase);
    }

    // ---- searching

    public static boolean contains(String value, String part) {
        return value.contains(part);
    }

    public static boolean startsWith(String value, String prefix) {
        return value.startsWith(prefix);
    }

    public static boolean startsWith(String value, String prefix, short comparison) {
        // A prefix longer than value gives false rather than an exception.
        return value.regionMatches(ignoresCase(comparison), 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String value, String suffix) {
        return value.endsWith(suffix);
    }

    public static boolean endsWith(String value, String suffix, short comparison) {
        int start = value.length() - suffix.length();
        // Checking start >= 0 makes a suffix longer than value give false.
        return start >= 0 && value.regionMatches(ignoresCase(comparison), start, suffix, 0, suffix.length());
    }

    public static int indexOf(String value, char c) {
        return value.indexOf(c);
    }

    public static int indexOf(String value, char c, int startIndex) {
        // startIndex may equal the length, which finds nothing and returns -1.
        checkStart(value, startIndex);
        return value.indexOf(c, startIndex);
    }

    public static int indexOf(String value, char c, int startIndex, int count) {
        checkRange(value, startIndex, count);
        int i = value.indexOf(c, startIndex);
        // String.indexOf searches to the end, so a hit at or after startIndex + count is
        // discarded.
        return i >= 0 && i < startIndex + count ? i : -1;
    }

    public static int indexOf(String value, String part) {
        return value.indexOf(part);
    }

    public static int indexOf(String value, String part, short comparison) {
        // Searches the whole string with the given comparison.
        return indexOf(value, part, 0, value.length(), comparison);
    }

    public static int indexOfString(String value, String part, short comparison) {
        return indexOf(value, part, comparison);
    }

    public static int indexOf(String value, String part, int startIndex) {
        checkStart(value, startIndex);
        return value.indexOf(part, startIndex);
    }

    public static int indexOf(String value, String part, int startIndex, short comparison) {
        checkStart(value, startIndex);
        return indexOf(value, part, startIndex, value.length() - startIndex, comparison);
    }

    public static int indexOf(String value, String part, int startIndex, int count) {
        // Code 4 is Ordinal.
        return indexOf(value, part, startIndex, count, (short) 4);
    }

    public static int indexOf(String value, String part, int startIndex, int count, short comparison) {
        if (part == null) {
            // The parameter name reported is "value", as in the runtime's signature.
            throw new ArgumentNullException("value");
        }
        checkRange(value, startIndex, count);
        boolean ignore = ignoresCase(comparison);
        // A candidate must lie wholly inside the window, and an empty part matches at startIndex.
        // Example: ("abcabc", "c", 1, 2) tries positions 1 and 2 and returns 2.
        for (int i = startIndex; i + part.length() <= startIndex + count; i++) {
            if (value.regionMatches(ignore, i, part, 0, part.length())) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfAny(String value, char[] chars) {
        for (int i = 0; i < value.length(); i++) {
            // Returns the first position in value, not the first matching character of chars.
            if (indexOfChar(chars, value.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOf(String value, char c) {
        return value.lastIndexOf(c);
    }

    public static int lastIndexOf(String value, String part) {
        return value.lastIndexOf(part);
    }

    public static int lastIndexOfAny(String value, char[] chars) {
        for (int i = value.length() - 1; i >= 0; i--) {
            if (indexOfChar(chars, value.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfChar(char[] chars, char c) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return i;
            }
        }
        return -1;
    }

    private static void checkStart(String value, int startIndex) {
        // startIndex may equal the length, which addresses the empty tail.
        if (startIndex < 0 || startIndex > value.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
    }

    private static void checkRange(String value, int startIndex, int count) {
        checkStart(value, startIndex);
        if (count < 0 || startIndex + count > value.length()) {
            throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
        }
    }

    // ---- pieces

    public static String substring(String value, int startIndex) {
        checkStart(value, startIndex);
        return value.substring(startIndex);
    }

    public static String substringFrom(String value, int startIndex) {
        return substring(value, startIndex);
    }

    /** C# Substring(startIndex, length): the second number is a length, not an end index. */
    public static String substring(String value, int startIndex, int length) {
        // Example: ("hello", 1, 3) gives "ell".
        if (startIndex < 0 || startIndex > value.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex cannot be less than zero.");
        }
        if (length < 0 || startIndex + length > value.length()) {
            throw new ArgumentOutOfRangeException("length", "Index and length must refer to a location within the string.");
        }
        return value.substring(startIndex, startIndex + length);
    }

    public static String insert(String value, int startIndex, String part) {
        checkStart(value, startIndex);
        return value.substring(0, startIndex) + part + value.substring(startIndex);
    }

    public static String remove(String value, int startIndex) {
        checkStart(value, startIndex);
        // Removes everything from startIndex to the end.
        return value.substring(0, startIndex);
    }

    public static String remove(String value, int startIndex, int count) {
        // Example: ("hello", 1, 3) gives "ho".
        if (startIndex < 0 || count < 0 || startIndex + count > value.length()) {
            throw new ArgumentOutOfRangeException("count", "Index and count must refer to a location within the string.");
        }
        return value.substring(0, startIndex) + value.substring(startIndex + count);
    }

    /** Replaces every occurrence; an empty old value is an error, a null new value removes. */
    public static String replace(String value, String oldValue, String newValue) {
        if (oldValue == null) {
            throw new ArgumentNullException("oldValue");
        }
        if (oldValue.length() == 0) {
            throw new ArgumentException("String cannot be of zero length.", "oldValue");
        }
        // Example: ("a-b-c", "-", null) gives "abc".
        return value.replace(oldValue, newValue == null ? "" : newValue);
    }

    public static String replace(String value, char oldChar, char newChar) {
        return value.replace(oldChar, newChar);
    }

    public static String repeat(char c, int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        }
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    public static String repeat(String value, int count) {
        // A count of zero or less gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(value);
        }
        return sb.toString();
    }

    public static String capitalize(String value) {
        if (isNullOrEmpty(value)) {
            return value;
        }
        // Only the first character changes, using Character.toUpperCase with no locale.
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }

    public static String toLower(String value) {
        // Follows the JVM default locale, so the result can differ between machines; the Invariant
        // versions use Locale.ROOT.
        return value.toLowerCase();
    }

    public static String toLowerInvariant(String value) {
        return value.toLowerCase(Locale.ROOT);
    }

    public static String toUpper(String value) {
        return value.toUpperCase();
    }

    public static String toUpperInvariant(String value) {
        return value.toUpperCase(Locale.ROOT);
    }

    public static String normalize(String value) {
        return java.text.Normalizer.normalize(value, java.text.Normalizer.Form.NFC);
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    public static String valueOf(char[] chars) {
        return new String(chars);
    }

    public static String fromChars(char[] chars, int start, int length) {
        return new String(chars, start, length);
    }

    /** The string with a trailing NUL added when the terminator is not already there. */
    public static String ensureNullTerminated(String value, String terminator) {
        // At most one terminator is added; a value that already ends with it is returned as is.
        return value.endsWith(terminator) ? value : value + terminator;
    }

    // ---- trimming (C# trims white space as char.IsWhiteSpace defines it)

    public static String trim(String value) {
        // Trims the start first and then the end, using the same white-space rule for both.
        return trimEnd(trimStart(value));
    }

    public static String trim(String value, char[] chars) {
        return trimEnd(trimStart(value, chars), chars);
    }

    public static String trimChars(String value, char[] chars) {
        return trim(value, chars);
    }

    public static String trim(String value, char c) {
        return trim(value, new char[]{c});
    }

    public static String trimStart(String value) {
        return trimStart(value, (char[]) null);
    }

    public static String trimStart(String value, char[] chars) {
        int i = 0;
        while (i < value.length() && trims(chars, value.charAt(i))) {
            i++;
        }
        return value.substring(i);
    }

    public static String trimEnd(String value) {
        return trimEnd(value, (char[]) null);
    }

    public static String trimEnd(String value, char[] chars) {
        int i = value.length();
        while (i > 0 && trims(chars, value.charAt(i - 1))) {
            i--;
        }
        return value.substring(0, i);
    }

    private static boolean trims(char[] chars, char c) {
        if (chars == null || chars.length == 0) {
            // isWhitespace does not count no-break spaces such as U+00A0, while isSpaceChar does,
            // so both are tested.
            return Character.isWhitespace(c) || Character.isSpaceChar(c);
        }
        return indexOfChar(chars, c) >= 0;
    }

    // ---- split and join

    public static String[] split(String value, char separator) {
        return split(value, new char[]{separator});
    }

    /** Splits at any of the characters (white space when none are given), keeping empty parts. */
    public static String[] split(String value, char[] separators) {
        java.util.List<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // With no separators given, any white space separates. Example: "a,,b" split at ','
            // gives "a", "" and "b".
            boolean sep = separators == null || separators.length == 0 ? Character.isWhitespace(c) : indexOfChar(separators, c) >= 0;
            if (sep) {
                parts.add(value.substring(start, i));
                start = i + 1;
            }
        }
        // The last part is always added, so a trailing separator leaves an empty last part and ""
        // gives one empty part.
        parts.add(value.substring(start));
        return parts.toArray(new String[0]);
    }

    /** Splits at any of the separator strings; options 1 (RemoveEmptyEntries) drops empty parts. */
    public static String[] split(String value, String[] separators, int options) {
        java.util.List<String> parts = new ArrayList<String>();
        int start = 0;
        int i = 0;
        while (i < value.length()) {
            String match = null;
            if (separators != null) {
                for (String s : separators) {
                    // The first separator in array order wins, so a longer separator must come
                    // before any separator that is a prefix of it. Example: with {"\r", "\r\n"},
                    // "a\r\nb" gives "a" and "\nb". Null and empty separators are skipped.
                    if (s != null && s.length() > 0 && value.startsWith(s, i)) {
                        match = s;
                        break;
                    }
                }
            }
            // White space separates only when no separator strings are given at all.
            if (match == null && (separators == null || separators.length == 0) && Character.isWhitespace(value.charAt(i))) {
                match = value.substring(i, i + 1);
            }
            if (match != null) {
                parts.add(value.substring(start, i));
                i += match.length();
                start = i;
            } else {
                i++;
            }
        }
        parts.add(value.substring(start));
        if ((options & 1) != 0) {
            // Only bit 1 is read; parts are not trimmed.
            parts.removeIf(p -> p.length() == 0);
        }
        return parts.toArray(new String[0]);
    }

    public static String[] split(String value, String separator) {
        return split(value, new String[]{separator}, 0);
    }

    /** Splits a command line into arguments at white space; double quotes group a part. */
    public static String[] splitArguments(String value) {
        java.util.List<String> parts = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The quote itself is dropped, and any is set so that "" still gives an empty
            // argument. Example: a "b c" "" gives a, b c and an empty argument.
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                // A run of white space yields no empty arguments.
                if (any) {
                    parts.add(current.toString());
                    current.setLength(0);
                    any = false;
                }
            } else {
                current.append(c);
                any = true;
            }
        }
        if (any) {
            parts.add(current.toString());
        }
        return parts.toArray(new String[0]);
    }

    public static String join(String separator, String[] values) {
        return join(separator, (Object[]) values);
    }

    public static String join(String separator, Object[] values) {
        if (values == null) {
            // The parameter name reported is "value", as in the runtime's signature.
            throw new ArgumentNullException("value");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // A null separator joins the values with nothing between them.
            if (i > 0 && separator != null) {
                sb.append(separator);
            }
            // Elements pass through valueOf, so null gives "" and a Boolean gives True or False.
            sb.append(valueOf(values[i]));
        }
        return sb.toString();
    }

    public static String join(String separator, Iterable<?> values) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object v : values) {
            if (!first && separator != null) {
                sb.append(separator);
            }
            sb.append(valueOf(v));
            first = false;
        }
        return sb.toString();
    }

    public static String join(String[] values) {
        // No separator is used.
        return concat((Object[]) values);
    }

    // ---- concatenation (null parts count as empty)

    public static String concat(String a, String b) {
        return (a == null ? "" : a) + (b == null ? "" : b);
    }

    public static String concat(Object a, Object b) {
        return valueOf(a) + valueOf(b);
    }

    public static String concat(Object a, Object b, Object c) {
        return valueOf(a) + valueOf(b) + valueOf(c);
    }

    public static String concat(String... values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String v : values) {
                // Null elements are skipped.
                if (v != null) {
                    sb.append(v);
                }
            }
        }
        return sb.toString();
    }

    public static String concat(Object[] values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (Object v : values) {
                sb.append(valueOf(v));
            }
        }
        return sb.toString();
    }

    public static String concatObjects(Object[] values) {
        return concat(values);
    }

    // ---- hex and bytes

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // (b >> 4) & 0xF masks the sign extension of negative bytes, and forDigit gives lower
            // case, which is upper-cased below. Example: {0x0A, (byte) 0xFF} gives "0AFF".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    /** Bytes as text, read as UTF-8. */
    public static String encode(byte[] bytes) {
        // Byte sequences that are not valid UTF-8 become U+FFFD.
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String fromBytes(byte[] bytes) {
        return encode(bytes);
    }

    // ---- the runtime's text for values

    /** ToString of a value: "" for null, True/False, shortest round-trip numbers ("1", "0.1", "1E+20"). */
    public static String valueOf(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Boolean) {
            // The runtime's capitalised Boolean text.
            return ((Boolean) value) ? "True" : "False";
        }
        if (value instanceof Double) {
            return formatDouble((Double) value, false);
        }
        if (value instanceof Float) {
            return formatDouble((Float) value, true);
        }
        // A char[] gives its characters, not the array's identity text.
        if (value instanceof char[]) {
            return new String((char[]) value);
        }
        return value.toString();
    }

    static String formatDouble(double d, boolean single) {
        if (Double.isNaN(d)) {
            return "NaN";
        }
        if (Double.isInfinite(d)) {
            return d > 0 ? "Infinity" : "-Infinity";
        }
        if (d == 0) {
            // 1 / -0.0 is negative infinity, which tells -0 apart from 0.
            return (1 / d < 0) ? "-0" : "0";
        }
        // A float goes through Float.toString, so it prints its own shortest digits: 0.1f gives
        // "0.1" and not "0.10000000149011612".
        BigDecimal bd = new BigDecimal(single ? Float.toString((float) d) : Double.toString(d)).stripTrailingZeros();
        // The decimal position of the leading digit. Example: 1234.5 has precision 5 and scale 1,
        // so 3.
        int exponent = bd.precision() - bd.scale() - 1;
        // Exponents of 15 or more, or below -5, use E notation. Example: 1e15 gives "1E+15",
        // 0.00001 stays "0.00001", and 0.000001 gives "1E-06".
        if (exponent >= 15 || exponent < -5) {
            BigDecimal mantissa = bd.movePointLeft(exponent);
            String m = mantissa.toPlainString();
            // The exponent always has at least two digits.
            return m + "E" + (exponent < 0 ? "-" : "+") + pad(Math.abs(exponent), 2);
        }
        return bd.toPlainString();
    }

    private static String pad(int value, int digits) {
        String s = Integer.toString(value);
        while (s.length() < digits) {
            s = "0" + s;
        }
        return s;
    }

    // ---- composite formatting

    public static String format(String format, Object... args) {
        return format((FormatProvider) null, format, args);
    }

    /**
     * Composite formatting: "{index[,alignment][:format]}", with "{{" and "}}" for braces. A
     * missing argument or a malformed item fails with FormatException.
     */
    public static String format(FormatProvider provider, String format, Object... args) {
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        // A null argument array is treated as one null argument, so "{0}" gives "".
        if (args == null) {
            args = new Object[]{null};
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int n = format.length();
        while (i < n) {
            char c = format.charAt(i);
            if (c == '{') {
                if (i + 1 < n && format.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                    continue;
                }
                // The first '}' closes the item, so a format spec cannot itself contain '}'.
                int end = format.indexOf('}', i);
                if (end < 0) {
                    throw new FormatException("Input string was not in a correct format.");
                }
                String item = format.substring(i + 1, end);
                String spec = null;
                // The colon is split off before the comma, so a comma inside the spec, as in
                // "{0:#,0}", stays in the spec.
                int colon = item.indexOf(':');
                if (colon >= 0) {
                    spec = item.substring(colon + 1);
                    item = item.substring(0, colon);
                }
                int alignment = 0;
                int comma = item.indexOf(',');
                if (comma >= 0) {
                    // The alignment may be negative, and trim allows spaces, as in "{0, 5}".
                    alignment = parseIndex(item.substring(comma + 1).trim(), true);
                    item = item.substring(0, comma);
                }
                // parseInt rejects an empty index, so "{}" and "{0,}" fail.
                int index = parseIndex(item.trim(), false);
                if (index >= args.length) {
                    throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                }
                String text = formatValue(args[index], spec, provider);
                // The alignment is a minimum width, and longer text is never cut. Example: "ab"
                // with ",5" gives "   ab", and with ",-5" gives "ab   ".
                int padding = Math.abs(alignment) - text.length();
                if (alignment > 0 && padding > 0) {
                    sb.append(repeat(' ', padding));
                }
                sb.append(text);
                if (alignment < 0 && padding > 0) {
                    sb.append(repeat(' ', padding));
                }
                i = end + 1;
            } else if (c == '}') {
                // A lone '}' is an error.
                if (i + 1 < n && format.charAt(i + 1) == '}') {
                    sb.append('}');
                    i += 2;
                    continue;
                }
                throw new FormatException("Input string was not in a correct format.");
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static int parseIndex(String s, boolean signed) {
        try {
            int v = Integer.parseInt(s);
            if (!signed && v < 0) {
                throw new FormatException("Input string was not in a correct format.");
            }
            return v;
        } catch (NumberFormatException e) {
            throw new FormatException("Input string was not in a correct format.");
        }
    }

    /** One value as text with a format string (numbers, dates and plain values). */
    public static String formatValue(Object value, String spec, FormatProvider provider) {
        if (value == null) {
            return "";
        }
        if (spec == null || spec.length() == 0) {
            if (value instanceof DateTime) {
                return ((DateTime) value).toString(null, provider);
            }
            // Going through "G" applies the culture's decimal separator; without a provider,
            // valueOf always prints '.'.
            if ((value instanceof Double || value instanceof Float) && provider != null) {
                return formatNumber(value, "G", provider);
            }
            return valueOf(value);
        }
        if (value instanceof DateTime) {
            return ((DateTime) value).toString(spec, provider);
        }
        if (value instanceof Decimal) {
            // Decimal is not a Number, so it is unwrapped to reach the numeric branch.
            value = ((Decimal) value).toBigDecimal();
        }
        if (value instanceof Number || value instanceof Character) {
            // A character is formatted by its code. Example: 'A' with "X2" gives "41".
            return formatNumber(value instanceof Character ? (int) (Character) value : value, spec, provider);
        }
        return valueOf(value);
    }

    private static DecimalFormatSymbols symbols(FormatProvider provider) {
        // A null provider or one that is not a CultureInfo gives the ROOT symbols, '.' and ','.
        Locale locale = provider instanceof CultureInfo ? ((CultureInfo) provider).toLocale() : Locale.ROOT;
        return DecimalFormatSymbols.getInstance(locale == null ? Locale.ROOT : locale);
    }

    /**
     * A number with a standard format (C, D, E, F, G, N, P, R, X with an optional precision) or a
     * custom pattern of 0, #, '.', ',', '%' and literals.
     */
    public static String formatNumber(Object value, String spec, FormatProvider provider) {
        DecimalFormatSymbols sym = symbols(provider);
        boolean integral = value instanceof Long || value instanceof Integer || value instanceof Short
                || value instanceof Byte || value instanceof BigInteger;
        // The kind is upper-cased for the switch; the original letter still chooses the case of
        // hex digits and of E.
        char kind = Character.toUpperCase(spec.charAt(0));
        String digits = spec.substring(1);
        // Standard only when a letter is followed by at most two digits. "X8" is standard, while
        // "0.00" and "X100" are custom patterns.
        boolean standard = Character.isLetter(spec.charAt(0)) && (digits.length() == 0 || digits.matches("\\d{1,2}"));
        if (!standard) {
            return formatCustom(toDecimal(value), spec, sym);
        }
        // -1 means no precision was given.
        int precision = digits.length() == 0 ? -1 : Integer.parseInt(digits);
        switch (kind) {
            case 'X': {
                if (!integral) {
                    throw new FormatException("Format specifier was invalid.");
                }
                long v = ((Number) value).longValue();
                String hex;
                // The value is masked to its type's width, so negatives give that width's two's
                // complement: (byte) -1 gives "FF", (short) -1 gives "FFFF", and long -1 gives
                // sixteen F's.
                if (value instanceof Byte) {
                    hex = Integer.toHexString((int) v & 0xFF);
                } else if (value instanceof Short) {
                    hex = Integer.toHexString((int) v & 0xFFFF);
                } else if (value instanceof Integer) {
                    hex = Integer.toHexString((int) v);
                } else {
                    hex = Long.toHexString(v);
                }
                if (spec.charAt(0) == 'X') {
                    hex = hex.toUpperCase(Locale.ROOT);
                }
                // The precision pads with zeros and never truncates.
                while (hex.length() < precision) {
                    hex = "0" + hex;
                }
                return hex;
            }
            case 'D': {
                if (!integral) {
                    throw new FormatException("Format specifier was invalid.");
                }
                // The minus sign is placed before the zero padding. Example: -5 with "D3" gives
                // "-005".
                BigInteger v = toDecimal(value).toBigInteger();
                String s = v.abs().toString();
                while (s.length() < precision) {
                    s = "0" + s;
                }
                return (v.signum() < 0 ? sym.getMinusSign() : "") + s;
            }
            case 'F':
            case 'N':
            case 'P':
            case 'C': {
                BigDecimal v = toDecimal(value);
                if (kind == 'P') {
                    // P scales by 100 before rounding. Example: 0.1234 with "P1" gives "12.3 %".
                    v = v.movePointRight(2);
                }
                int p = precision < 0 ? 2 : precision;
                if (kind == 'F' && precision < 0) {
                    p = 2;
                }
                // Rounds halves up, unlike the halves-to-even rounding in IntMath. Example: 2.345
                // with "F2" gives "2.35".
                v = v.setScale(p, RoundingMode.HALF_UP);
                // F has no grouping, while N, P and C group by three. Example: 1234567.891 with
                // "N2" gives "1,234,567.89" in ROOT.
                String s = groupAndPoint(v.abs(), kind != 'F', sym);
                if (kind == 'P') {
                    s = s + " " + sym.getPercent();
                } else if (kind == 'C') {
                    s = sym.getCurrencySymbol() + s;
                }
                // The sign comes from the rounded value, and BigDecimal has no negative zero, so
                // -0.001 with "F2" gives "0.00".
                return (v.signum() < 0 ? sym.getMinusSign() : "") + s;
            }
            case 'E': {
                BigDecimal v = toDecimal(value);
                int p = precision < 0 ? 6 : precision;
                // The exponent has three digits and there are six decimals by default. Example:
                // 1234.5 with "E2" gives "1.23E+003".
                return scientific(v, p, sym, spec.charAt(0) == 'e' ? 'e' : 'E', 3);
            }
            case 'G':
            case 'R': {
                if (integral) {
                    // Integers print every digit whatever the precision.
                    return replaceSymbols(toDecimal(value).toBigInteger().toString(), sym);
                }
                double d = ((Number) value).doubleValue();
                if (precision > 0 && kind == 'G' && !Double.isNaN(d) && !Double.isInfinite(d)) {
                    // Rounds the exact binary value to precision significant digits. Example:
                    // 123.456 with "G4" gives "123.5".
                    BigDecimal bd = new BigDecimal(d).round(new java.math.MathContext(precision, RoundingMode.HALF_UP)).stripTrailingZeros();
                    int exponent = bd.precision() - bd.scale() - 1;
                    // E notation is used once the exponent reaches the precision. Example: 12345
                    // with "G3" gives "1.23E+04".
                    if (exponent >= precision || exponent < -5) {
                        return scientific(bd, Math.max(0, bd.precision() - 1), sym, 'E', 2).replaceAll("0+E", "E").replace(sym.getDecimalSeparator() + "E", "E");
                    }
                    return replaceSymbols(bd.toPlainString(), sym);
                }
                // With no precision, or with R, this gives the same shortest text as valueOf,
                // using the culture's symbols.
                return replaceSymbols(formatDouble(d, value instanceof Float), sym);
            }
            default:
                return formatCustom(toDecimal(value), spec, sym);
        }
    }

    private static String replaceSymbols(String s, DecimalFormatSymbols sym) {
        // The minus sign is mapped to the culture's minus sign as well.
        return s.replace('.', sym.getDecimalSeparator()).replace("-", String.valueOf(sym.getMinusSign()));
    }

    private static BigDecimal toDecimal(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                // NaN and infinity cannot be a BigDecimal, so F, N, P, C, E and custom patterns
                // fail for them; G and R handle them through formatDouble.
                throw new FormatException("Cannot format " + d + ".");
            }
            // Built from the shortest decimal text, so 0.1 formats as 0.1 and not as its binary
            // expansion.
            return new BigDecimal(value instanceof Float ? Float.toString((Float) value) : Double.toString(d));
        }
        // BigInteger and BigDecimal are handled above; every other Number goes through longValue.
        return BigDecimal.valueOf(((Number) value).longValue());
    }

    private static String groupAndPoint(BigDecimal v, boolean group, DecimalFormatSymbols sym) {
        String plain = v.toPlainString();
        int dot = plain.indexOf('.');
        String intPart = dot < 0 ? plain : plain.substring(0, dot);
        String frac = dot < 0 ? "" : plain.substring(dot + 1);
        if (group) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < intPart.length(); i++) {
                // A separator goes before each group of three counted from the right. Example:
                // "1234567" gives "1,234,567".
                if (i > 0 && (intPart.length() - i) % 3 == 0) {
                    sb.append(sym.getGroupingSeparator());
                }
                sb.append(intPart.charAt(i));
            }
            intPart = sb.toString();
        }
        return frac.length() == 0 ? intPart : intPart + sym.getDecimalSeparator() + frac;
    }

    private static String scientific(BigDecimal v, int fractionDigits, DecimalFormatSymbols sym, char e, int expDigits) {
        if (v.signum() == 0) {
            // Zero has no leading digit, so its text is built directly. Example: 0 with "E2" gives
            // "0.00E+000".
            return "0" + (fractionDigits > 0 ? sym.getDecimalSeparator() + repeat('0', fractionDigits) : "") + e + "+" + pad(0, expDigits);
        }
        int exponent = v.precision() - v.scale() - 1;
        BigDecimal m = v.movePointLeft(exponent).setScale(fractionDigits, RoundingMode.HALF_UP);
        // Rounding the mantissa can carry to 10, so the exponent is raised and the rounding redone
        // from the original value. Example: 9.996 with "E2" gives "1.00E+001".
        if (m.abs().compareTo(BigDecimal.TEN) >= 0) {
            exponent++;
            m = v.movePointLeft(exponent).setScale(fractionDigits, RoundingMode.HALF_UP);
        }
        String s = m.toPlainString().replace('.', sym.getDecimalSeparator());
        return s + e + (exponent < 0 ? "-" : "+") + pad(Math.abs(exponent), expDigits);
    }

    /** Custom numeric pattern: sections by ';', digits by 0/#, '.', ',' grouping, '%', quoted literals. */
    private static String formatCustom(BigDecimal v, String spec, DecimalFormatSymbols sym) {
        // A limit of -1 keeps empty sections, so section positions still count in patterns like
        // "#;;0".
        String[] sections = spec.split(";", -1);
        String pattern = sections[0];
        boolean negative = v.signum() < 0;
        // The negative section supplies its own sign, so the value is made positive and no minus
        // is added. Example: -5 with "0;(0)" gives "(5)".
        if (negative && sections.length > 1 && sections[1].length() > 0) {
            pattern = sections[1];
            negative = false;
            v = v.abs();
        } else if (v.signum() == 0 && sections.length > 2 && sections[2].length() > 0) {
            // The zero section is used only for a value that is zero before rounding.
            pattern = sections[2];
        }
        if (pattern.indexOf('%') >= 0) {
            // A '%' scales the value by 100. Example: 0.256 with "0%" gives "26%".
            v = v.movePointRight(2);
        }
        StringBuilder literalFree = new StringBuilder();
        boolean inQuote = false;
        for (char c : pattern.toCharArray()) {
            // Both ' and " start a quoted literal; this pass only collects the digit placeholders.
            if (c == '\'' || c == '"') {
                inQuote = !inQuote;
                continue;
            }
            if (!inQuote && (c == '0' || c == '#' || c == '.' || c == ',')) {
                literalFree.append(c);
            }
        }
        String digits = literalFree.toString();
        int dot = digits.indexOf('.');
        String intPattern = dot < 0 ? digits : digits.substring(0, dot);
        String fracPattern = dot < 0 ? "" : digits.substring(dot + 1).replace(",", "");
        // Grouping applies only when a comma comes before the last integer placeholder; trailing
        // commas instead divide by 1000 each. Example: 12345 with "0," gives "12".
        boolean group = intPattern.indexOf(',') >= 0 && intPattern.lastIndexOf(',') < intPattern.length() - 1;
        int scaleDown = 0;
        while (intPattern.endsWith(",")) {
            intPattern = intPattern.substring(0, intPattern.length() - 1);
            scaleDown++;
        }
        v = v.movePointLeft(3 * scaleDown);
        intPattern = intPattern.replace(",", "");
        int minInt = intPattern.length() - intPattern.replace("0", "").length();
        if (intPattern.indexOf('0') >= 0) {
            // A '0' forces a digit at every placeholder to its right. Example: 5 with "#0#" gives
            // "05".
            minInt = intPattern.length() - intPattern.indexOf('0');
        }
        int maxFrac = fracPattern.length();
        // The fraction keeps digits up to the last '0' placeholder. Example: "0.0#" gives "1.0"
        // for 1, "1.5" for 1.5, and "1.25" for 1.25.
        int minFrac = fracPattern.lastIndexOf('0') + 1;
        BigDecimal r = v.abs().setScale(maxFrac, RoundingMode.HALF_UP);
        String plain = r.toPlainString();
        int p = plain.indexOf('.');
        String ip = p < 0 ? plain : plain.substring(0, p);
        String fp = p < 0 ? "" : plain.substring(p + 1);
        while (fp.length() > minFrac && fp.endsWith("0")) {
            fp = fp.substring(0, fp.length() - 1);
        }
        // With no '0' placeholder before the point, a zero integer part disappears. Example: 0
        // with "#.##" gives "".
        if (ip.equals("0") && minInt == 0) {
            ip = "";
        }
        while (ip.length() < minInt) {
            ip = "0" + ip;
        }
        // Grouping is applied only past three digits.
        if (group && ip.length() > 3) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ip.length(); i++) {
                if (i > 0 && (ip.length() - i) % 3 == 0) {
                    sb.append(sym.getGroupingSeparator());
                }
                sb.append(ip.charAt(i));
            }
            ip = sb.toString();
        }
        String number = fp.length() > 0 ? ip + sym.getDecimalSeparator() + fp : ip;
        // put the number in place of the digit run, keeping literals around it
        StringBuilder out = new StringBuilder();
        boolean placed = false;
        inQuote = false;
        char quote = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (inQuote) {
                if (c == quote) {
                    inQuote = false;
                } else {
                    out.append(c);
                }
            } else if (c == '\'' || c == '"') {
                inQuote = true;
                quote = c;
            } else if (c == '\\' && i + 1 < pattern.length()) {
                // A backslash makes the next character a literal.
                out.append(pattern.charAt(++i));
            } else if (c == '0' || c == '#' || c == '.' || c == ',') {
                // The whole number goes in at the first placeholder; later placeholders add
                // nothing.
                if (!placed) {
                    out.append(number);
                    placed = true;
                }
            } else if (c == '%') {
                out.append(sym.getPercent());
            } else {
                out.append(c);
            }
        }
        boolean isZero = r.signum() == 0;
        // A minus is added only when the rounded value is non-zero and no negative section was
        // used. Example: -0.004 with "0.00" gives "0.00".
        return (negative && !isZero ? String.valueOf(sym.getMinusSign()) : "") + out;
    }
}
