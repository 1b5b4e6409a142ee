/*
 * Static conversion helpers between booleans, numbers, Decimal, DateTime, Duration, strings and
 * byte arrays. Each one forwards to Convert, Casts or TextConvert, or computes its result inline.
 * No state is kept, and the private constructor blocks instances. Several methods have the same
 * body as another and differ only in name. Value types reach the text and number routines as
 * copies made by their copy method.
 */
package com.aspose.note.internal.xml;

import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.Decimal;
import com.aspose.note.internal.convert.Duration;
import com.aspose.note.internal.Casts;

class Conversions {
    private Conversions() {
    }

    /**
     * Maps an input code to another code through a fixed table. Every code not listed, including
     * all codes below 10, yields 0; for example, 35 gives 12 and 51 gives 50.
     */
    public static int mapCode(int i) {
        switch (i) {
            case 10:
                return 1;
            case 11:
                return 12;
            case 30:
                return 29;
            case 31:
                return 12;
            case 32:
                return 12;
            case 33:
                return 12;
            case 34:
                return 12;
            case 35:
                return 12;
            case 36:
                return 12;
            case 37:
                return 12;
            case 38:
                return 12;
            case 39:
                return 12;
            case 41:
                return 14;
            case 42:
                return 41;
            case 43:
                return 40;
            case 45:
                return 44;
            case 46:
                return 44;
            case 47:
                return 14;
            case 48:
                return 47;
            case 49:
                return 40;
            case 50:
                return 44;
            case 51:
                return 50;
            case 52:
                return 47;
            default:
                return 0;
        }
    }

    public static String asString(String s) {
        return s;
    }

    /**
     * Encodes the bytes to Base64 text and decodes them straight back, so the result holds the
     * same byte values as the input.
     */
    public static byte[] encodeBytes(byte[] arr) {
        return Convert.fromBase64String(Convert.toBase64String(arr));
    }

    public static String bytesToString(byte[] arr) {
        return Convert.toBase64String(arr);
    }

    public static Decimal booleanToB(boolean b) {
        return Convert.toDecimal(b);
    }

    public static double booleanToDouble(boolean b) {
        return Convert.toDouble(b);
    }

    public static float booleanToFloat(boolean b) {
        return Convert.toFloat(b);
    }

    public static int booleanToInt(boolean b) {
        return Convert.toInt(b);
    }

    public static long booleanToLong(boolean b) {
        return Convert.toLong(b);
    }

    /**
     * Writes lowercase literals directly instead of going through Convert or TextConvert.
     */
    public static String booleanToString(boolean b) {
        return b ? "true" : "false";
    }

    public static DateTime dateTimeValue(DateTime d) {
        return d.date();
    }

    /**
     * Keeps only the day and passes 0 for year and month, so a date with day 15 gives DateTime(0,
     * 0, 15).
     */
    public static DateTime dayOnly(DateTime d) {
        return new DateTime(0, 0, d.day());
    }

    public static DateTime monthOnly(DateTime d) {
        return new DateTime(0, d.month(), 0);
    }

    /**
     * Keeps month and day with year 0, so month 3 and day 9 give DateTime(0, 3, 9).
     */
    public static DateTime monthDay(DateTime d) {
        return new DateTime(0, d.month(), d.day());
    }

    public static DateTime yearOnly(DateTime d) {
        return new DateTime(d.year(), 0, 0);
    }

    public static DateTime yearMonth(DateTime d) {
        return new DateTime(d.year(), d.month(), 0);
    }

    /**
     * Discards the date by rebuilding a DateTime from the tick count of its time of day alone.
     */
    public static DateTime fromDayPart(DateTime d) {
        return new DateTime(d.timeOfDay().ticks());
    }

    /**
     * Same body as dateTimeValue; the Copy variants below likewise repeat dayOnly through
     * yearMonth unchanged.
     */
    public static DateTime dateTimeCopy(DateTime d) {
        return d.date();
    }

    public static DateTime dayOnlyCopy(DateTime d) {
        return new DateTime(0, 0, d.day());
    }

    public static DateTime monthOnlyCopy(DateTime d) {
        return new DateTime(0, d.month(), 0);
    }

    public static DateTime monthDayCopy(DateTime d) {
        return new DateTime(0, d.month(), d.day());
    }

    public static DateTime yearOnlyCopy(DateTime d) {
        return new DateTime(d.year(), 0, 0);
    }

    public static DateTime yearMonthCopy(DateTime d) {
        return new DateTime(d.year(), d.month(), 0);
    }

    public static String dateTimeToText(DateTime d) {
        return TextConvert.toText(d.copy());
    }

    public static String dateTimeToTextCopy(DateTime d) {
        return TextConvert.toText(d.copy());
    }

    /**
     * Hands TextConvert a copy of the duration rather than the caller's instance.
     */
    public static String asToText(Duration duration) {
        return TextConvert.toText(duration.copy());
    }

    /**
     * Copies once here and again inside asToText before formatting.
     */
    public static String asToTextCopy(Duration duration) {
        return asToText(duration.copy());
    }

    /**
     * True for any value that differs from the Decimal zero built from the int 0.
     */
    public static boolean bToBoolean(Decimal value) {
        return Decimal.notEquals(value, Casts.toDecimal(0, Casts.INT32));
    }

    public static double bToDouble(Decimal value) {
        return Convert.toDouble(value.copy());
    }

    public static float bToFloat(Decimal value) {
        return Convert.toFloat(value.copy());
    }

    public static int bToInt(Decimal value) {
        return Convert.toInt(value.copy());
    }

    public static long bToLong(Decimal value) {
        return Convert.toLong(value.copy());
    }

    public static String bToText(Decimal value) {
        return TextConvert.toText(value.copy());
    }

    /**
     * NaN also counts as true, since NaN != 0 holds in Java.
     */
    public static boolean doubleToBoolean(double d) {
        return d != 0;
    }

    /**
     * Casts receives a tag naming the source type, DOUBLE here; the other numeric overloads pass
     * INT64, INT32 or SINGLE.
     */
    public static Decimal doubleToB(double d) {
        return Casts.toDecimal(d, Casts.DOUBLE);
    }

    public static float doubleToFloat(double d) {
        return Convert.toFloat(d);
    }

    public static int doubleToInt(double d) {
        return Convert.toInt(d);
    }

    public static long doubleToLong(double d) {
        return Convert.toLong(d);
    }

    public static String doubleToString(double d) {
        return TextConvert.toText(d);
    }

    public static Duration stringToAs(String s) {
        return TextConvert.toDuration(s);
    }

    /**
     * Parses the text as a duration and formats it back, so the output is TextConvert's rendering
     * of the parsed duration rather than the raw input string.
     */
    public static String stringToText(String s) {
        return TextConvert.toText(TextConvert.toDuration(s).copy());
    }

    public static Duration stringToAsFromSrc(String s) {
        return TextConvert.toDuration(s);
    }

    /**
     * As with doubles, NaN yields true.
     */
    public static boolean floatToBoolean(float f) {
        return f != 0;
    }

    public static Decimal floatToB(float f) {
        return Casts.toDecimal(f, Casts.SINGLE);
    }

    public static double floatToDouble(float f) {
        return Convert.toDouble(f);
    }

    public static int floatToInt(float f) {
        return Convert.toInt(f);
    }

    public static long floatToLong(float f) {
        return Convert.toLong(f);
    }

    public static String floatToString(float f) {
        return TextConvert.toText(f);
    }

    /**
     * Treats the date's day field as a count of days, so a date with day 5 formats as a duration
     * of 5 days.
     */
    public static String dateTimeDayToText(DateTime d) {
        return TextConvert.toText(Duration.fromDays((double) d.day()).copy());
    }

    /**
     * Year and month are dropped; only day, hour, minute and second feed the Duration.
     */
    public static String dateTimeFullToText(DateTime d) {
        return TextConvert.toText(new Duration(d.day(), d.hour(), d.minute(), d.second()));
    }

    /**
     * Passes the month as the middle of three Duration components, with the outer two set to zero.
     */
    public static String dateTimeMonthToText(DateTime d) {
        return TextConvert.toText(new Duration(0, d.month(), 0));
    }

    public static String dateTimeYearMonthToText(DateTime d) {
        return TextConvert.toText(new Duration(d.year(), d.month(), 0));
    }

    /**
     * Builds a DateTime from the year alone, with month and day 0, then uses its tick count as the
     * duration.
     */
    public static String dateTimeYearToText(DateTime d) {
        return TextConvert.toText(new Duration(new DateTime(d.year(), 0, 0).ticks()));
    }

    public static String bytesToTextAlt(byte[] arr) {
        return TextConvert.toText(arr);
    }

    /**
     * Returns the caller's array itself, so a change made through either reference is seen through
     * both.
     */
    public static byte[] bytesCopy(byte[] arr) {
        return arr;
    }

    public static boolean longToBoolean(long l) {
        return l != 0;
    }

    public static Decimal longToB(long l) {
        return Casts.toDecimal(l, Casts.INT64);
    }

    public static double longToDouble(long l) {
        return Convert.longToDouble(l);
    }

    public static float longToFloat(long l) {
        return Convert.longToFloat(l);
    }

    public static int longToInt(long l) {
        return Convert.longToInt(l);
    }

    public static String longToString(long l) {
        return TextConvert.toText(l);
    }

    public static boolean intToBoolean(int i) {
        return i != 0;
    }

    public static Decimal intToB(int i) {
        return Casts.toDecimal(i, Casts.INT32);
    }

    public static double intToDouble(int i) {
        return Convert.toDouble(i);
    }

    public static float intToFloat(int i) {
        return Convert.toFloat(i);
    }

    /**
     * Plain widening; every int fits in a long, so no Convert call is needed.
     */
    public static long intToLong(int i) {
        return i;
    }

    public static String intToString(int i) {
        return TextConvert.toText(i);
    }

    public static String bToTextCopy(Decimal value) {
        return TextConvert.toText(value.copy());
    }

    public static String bToTextAlt(Decimal value) {
        return TextConvert.toText(value.copy());
    }

    public static DateTime dateTimeIdentity(DateTime d) {
        return d;
    }

    /**
     * The pattern HH:mm:ssZ contains no date fields, so only time-of-day fields from the copy
     * appear in the text.
     */
    public static String dateTimeToTimeString(DateTime d) {
        return TextConvert.toText(d.copy(), "HH:mm:ssZ");
    }

    public static String asToTextAlt(Duration duration) {
        return TextConvert.toText(duration.copy());
    }

    public static String asToTextAlt2(Duration duration) {
        return asToTextAlt(duration.copy());
    }

    public static String stringCopy(String s) {
        return s;
    }

    /**
     * Decodes Base64 text, the inverse of bytesToString.
     */
    public static byte[] stringToBytes(String s) {
        return Convert.fromBase64String(s);
    }

    public static boolean stringToBoolean(String s) {
        return TextConvert.toBoolean(s);
    }

    public static DateTime stringToDateTime(String s) {
        return TextConvert.toDateTime(s);
    }

    public static DateTime stringToDateTimeAlt(String s) {
        return TextConvert.toDateTime(s);
    }

    public static Duration stringToAsParsed(String s) {
        return TextConvert.toDuration(s);
    }

    public static Decimal stringToB(String s) {
        return TextConvert.toDecimal(s);
    }

    public static double stringToDouble(String s) {
        return TextConvert.toDouble(s);
    }

    public static String stringToTextAlt(String s) {
        return TextConvert.toText(TextConvert.toDuration(s).copy());
    }

    public static float stringToFloat(String s) {
        return TextConvert.toFloat(s);
    }

    /**
     * Same parse as stringToDateTime; the numbered variants up to stringToDateTime7 share this
     * body.
     */
    public static DateTime stringToDateTime2(String s) {
        return TextConvert.toDateTime(s);
    }

    public static DateTime stringToDateTime3(String s) {
        return TextConvert.toDateTime(s);
    }

    public static DateTime stringToDateTime4(String s) {
        return TextConvert.toDateTime(s);
    }

    public static DateTime stringToDateTime5(String s) {
        return TextConvert.toDateTime(s);
    }

    public static DateTime stringToDateTime6(String s) {
        return TextConvert.toDateTime(s);
    }

    /**
     * Decodes BinHex text rather than the Base64 that stringToBytes uses.
     */
    public static byte[] stringToBytesAlt(String s) {
        return TextConvert.fromBinHexString(s);
    }

    public static int stringToInt(String s) {
        return TextConvert.toInt(s);
    }

    public static long stringToLong(String s) {
        return TextConvert.toLong(s);
    }

    public static Decimal stringToBAlt(String s) {
        return TextConvert.toDecimal(s);
    }

    public static Decimal stringToB2(String s) {
        return TextConvert.toDecimal(s);
    }

    public static DateTime stringToDateTime7(String s) {
        return TextConvert.toDateTime(s);
    }

    /**
     * Parses an unsigned 32-bit value and widens it through Casts with the UINT32 tag into a long,
     * the smallest Java type that holds its full range.
     */
    public static long stringToLongAlt(String s) {
        return Casts.toLong(TextConvert.toUnsignedInt(s), Casts.UINT32);
    }

    /**
     * An unsigned 64-bit value can exceed Long.MAX_VALUE, so the parsed result goes to Decimal
     * under the UINT64 tag.
     */
    public static Decimal stringToBCast(String s) {
        return Casts.toDecimal(TextConvert.toUnsignedLong(s), Casts.UINT64);
    }

    /**
     * An unsigned 16-bit value up to 65535 fits in an int but not in a short, hence the UINT16
     * cast to int.
     */
    public static int stringToIntCast(String s) {
        return Casts.toInt(TextConvert.toUnsignedShort(s), Casts.UINT16);
    }

    public static Duration stringToAsCast(String s) {
        return TextConvert.toDuration(s);
    }
}
