package com.aspose.note.internal.convert;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.FormatException;

import java.text.DateFormatSymbols;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date and time as the ported runtime keeps it: ticks of 100 ns since 0001-01-01 00:00 plus a
 * kind (0 unspecified, 1 UTC, 2 local). Java Dates (UTC instants) and file times (100 ns since
 * 1601-01-01 UTC) convert to and from local time, as the runtime does. Equality and order look at
 * the ticks only.
 */
public class DateTime implements Comparable<DateTime> {
    public static final int KIND_UNSPECIFIED = 0;
    public static final int KIND_UTC = 1;
    public static final int KIND_LOCAL = 2;

    public static final long MIN_TICKS = 0L;
    /**
     * 9999-12-31 23:59:59.9999999.
     */
    public static final long MAX_TICKS = 3155378975999999999L;
    /** Ticks at 1970-01-01 00:00 (the Java epoch). */
    public static final long UNIX_EPOCH_TICKS = 621355968000000000L;
    /** Ticks at 1601-01-01 00:00 (the file time epoch). */
    public static final long FILE_TIME_EPOCH_TICKS = 504911232000000000L;

    /**
     * Built with the unspecified kind, as are DEFAULT and EMPTY.
     */
    public static final DateTime MIN_VALUE = new DateTime(MIN_TICKS);
    public static final DateTime MAX_VALUE = new DateTime(MAX_TICKS);
    /** The default (zero) value, equal to MIN_VALUE. */
    public static final DateTime DEFAULT_VALUE = new DateTime(MIN_TICKS);
    public static final DateTime DEFAULT = DEFAULT_VALUE;
    public static final DateTime EMPTY = DEFAULT_VALUE;

    private long ticks;
    private int kind;

    public DateTime() {
        this(0L, KIND_UNSPECIFIED);
    }

    public DateTime(long ticks) {
        this(ticks, KIND_UNSPECIFIED);
    }

    public DateTime(long ticks, int kind) {
        if (ticks < MIN_TICKS || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }
        this.ticks = ticks;
        this.kind = kind;
    }

    public DateTime(int year, int month, int day) {
        this(year, month, day, 0, 0, 0, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day, hour, minute, second, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        this(ticksOf(year, month, day, hour, minute, second, millisecond), KIND_UNSPECIFIED);
    }

    private static long ticksOf(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        // The day is checked against the real month length, so 2023-02-29 is rejected.
        if (year < 1 || year > 9999 || month < 1 || month > 12 || day < 1 || day > java.time.YearMonth.of(year, month).lengthOfMonth()) {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59) {
            throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
        }
        if (millisecond < 0 || millisecond > 999) {
            throw new ArgumentOutOfRangeException("millisecond", "Valid values are between 0 and 999, inclusive.");
        }
        // 719162 is the number of days from 0001-01-01 to 1970-01-01, UNIX_EPOCH_TICKS divided by
        // ticks per day.
        long days = java.time.LocalDate.of(year, month, day).toEpochDay() + 719162L;
        return days * TimeSpan.TICKS_PER_DAY + hour * TimeSpan.TICKS_PER_HOUR + minute * TimeSpan.TICKS_PER_MINUTE
                + second * TimeSpan.TICKS_PER_SECOND + millisecond * TimeSpan.TICKS_PER_MILLISECOND;
    }

    /** Makes a value of this class; subclasses give their own type. */
    protected DateTime create(long ticks, int kind) {
        // Every derived value goes through here, so a subclass keeps its own type.
        return new DateTime(ticks, kind);
    }

    // ---- now and conversions

    private static long localTicksOfInstant(long epochMillis, long extraTicks) {
        // The offset is taken at that instant, so daylight saving in force then is included.
        long offset = TimeZone.getDefault().getOffset(epochMillis);
        return UNIX_EPOCH_TICKS + (epochMillis + offset) * TimeSpan.TICKS_PER_MILLISECOND + extraTicks;
    }

    /** Milliseconds since the Java epoch of this value, reading unspecified and local values as local time. */
    private long toEpochMillis() {
        // floorDiv rounds down before 1970 too: one tick before the Java epoch gives -1 ms, not 0.
        long millis = Math.floorDiv(ticks - UNIX_EPOCH_TICKS, TimeSpan.TICKS_PER_MILLISECOND);
        if (kind == KIND_UTC) {
            return millis;
        }
        // Reads the ticks as a wall-clock time in the system zone; java.time moves a time in a
        // spring-forward gap later by the gap's length and takes the earlier offset in an overlap.
        LocalDateTime local = LocalDateTime.ofEpochSecond(Math.floorDiv(millis, 1000L), (int) Math.floorMod(millis, 1000L) * 1000000, ZoneOffset.UTC);
        return local.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static DateTime now() {
        java.time.Instant i = java.time.Instant.now();
        // nano / 100 counts ticks within the second and the remainder keeps only the
        // sub-millisecond part, since whole milliseconds are already in epochMillis: nano
        // 123456789 gives 4567.
        return new DateTime(localTicksOfInstant(i.toEpochMilli(), (i.getNano() / 100) % TimeSpan.TICKS_PER_MILLISECOND), KIND_LOCAL);
    }

    public static DateTime getNow() {
        return now();
    }

    public static DateTime utcNow() {
        java.time.Instant i = java.time.Instant.now();
        return new DateTime(UNIX_EPOCH_TICKS + i.getEpochSecond() * TimeSpan.TICKS_PER_SECOND + i.getNano() / 100, KIND_UTC);
    }

    public static DateTime getToday() {
        return now().date();
    }

    /** The local time of a Java Date; null gives null. */
    public static DateTime fromDate(Date date) {
        return date == null ? null : new DateTime(localTicksOfInstant(date.getTime(), 0), KIND_LOCAL);
    }

    public static DateTime fromJavaDate(Date date) {
        return fromDate(date);
    }

    public static DateTime fromJava(Date date) {
        return fromDate(date);
    }

    /** The Java Date (instant) of a value read as local time unless it is UTC; null gives null. */
    public static Date toDate(DateTime value) {
        return value == null ? null : new Date(value.toEpochMillis());
    }

    public static Date toJavaDate(DateTime value) {
        return toDate(value);
    }

    public static Date toJava(DateTime value) {
        return toDate(value);
    }

    public Date toDate() {
        return toDate(this);
    }

    public static DateTime fromTicks(long ticks) {
        return new DateTime(ticks);
    }

    /** Local time of a file time (100 ns intervals since 1601-01-01 UTC). */
    public static DateTime fromFileTime(long fileTime) {
        DateTime utc = fromFileTimeUtc(fileTime);
        // The offset is looked up at the file time's own instant, not at the current time.
        long millis = Math.floorDiv(utc.ticks - UNIX_EPOCH_TICKS, TimeSpan.TICKS_PER_MILLISECOND);
        return new DateTime(utc.ticks + TimeZone.getDefault().getOffset(millis) * TimeSpan.TICKS_PER_MILLISECOND, KIND_LOCAL);
    }

    public static DateTime fromFileTimeUtc(long fileTime) {
        // The upper bound keeps fileTime plus the 1601 epoch within MAX_TICKS.
        if (fileTime < 0 || fileTime > MAX_TICKS - FILE_TIME_EPOCH_TICKS) {
            throw new ArgumentOutOfRangeException("fileTime", "Not a valid Win32 FileTime.");
        }
        return new DateTime(fileTime + FILE_TIME_EPOCH_TICKS, KIND_UTC);
    }

    /** The file time of this value; unspecified and local values are read as local time. */
    public long toFileTime() {
        // Values earlier than 1601-01-01 UTC after conversion have no file time and throw.
        long utcTicks = toUniversalTime().ticks - FILE_TIME_EPOCH_TICKS;
        if (utcTicks < 0) {
            throw new ArgumentOutOfRangeException(null, "Not a valid Win32 FileTime.");
        }
        return utcTicks;
    }

    public long toFileTimeUtc() {
        return toFileTime();
    }

    /** DateTime.FromBinary: ticks in the low 62 bits, the kind in the top two. */
    public static DateTime fromInt64(long data) {
        int k = (int) ((data >>> 62) & 3);
        long t = data & 0x3FFFFFFFFFFFFFFFL;
        // Kind 2 carries UTC ticks, so they are shifted back into the current zone's local time.
        if (k == KIND_LOCAL) {
            DateTime utc = new DateTime(t, KIND_UTC);
            return utc.toLocalTime();
        }
        return new DateTime(t, k);
    }

    public long toBinary() {
        if (kind == KIND_LOCAL) {
            // A local value is stored as its UTC ticks with kind 2, so decoding in another time
            // zone gives the same instant shown in that zone.
            return toUniversalTime().ticks | ((long) KIND_LOCAL << 62);
        }
        return ticks | ((long) kind << 62);
    }

    public DateTime toUniversalTime() {
        if (kind == KIND_UTC) {
            return create(ticks, KIND_UTC);
        }
        // toEpochMillis drops the sub-millisecond part, so the last four tick digits are added
        // back; ticks are never negative, so the remainder is not either.
        return create(UNIX_EPOCH_TICKS + toEpochMillis() * TimeSpan.TICKS_PER_MILLISECOND + ticks % TimeSpan.TICKS_PER_MILLISECOND, KIND_UTC);
    }

    public DateTime toLocalTime() {
        if (kind == KIND_LOCAL) {
            return create(ticks, KIND_LOCAL);
        }
        long millis = Math.floorDiv(ticks - UNIX_EPOCH_TICKS, TimeSpan.TICKS_PER_MILLISECOND);
        // Unspecified values are read here as UTC, while toUniversalTime reads them as local, so
        // the two calls are not inverses for kind 0.
        return create(localTicksOfInstant(millis, ticks % TimeSpan.TICKS_PER_MILLISECOND), KIND_LOCAL);
    }

    // ---- parts

    private LocalDateTime local() {
        long days = Math.floorDiv(ticks, TimeSpan.TICKS_PER_DAY) - 719162L;
        long rest = Math.floorMod(ticks, TimeSpan.TICKS_PER_DAY);
        return java.time.LocalDate.ofEpochDay(days).atStartOfDay().plusNanos(rest * 100);
    }

    public long getTicks() {
        return ticks;
    }

    public long toTicks() {
        return ticks;
    }

    public long ticks() {
        return ticks;
    }

    public int getKind() {
        return kind;
    }

    public int year() {
        return local().getYear();
    }

    public int getYear() {
        return year();
    }

    public int month() {
        return local().getMonthValue();
    }

    public int getMonth() {
        return month();
    }

    public int day() {
        return local().getDayOfMonth();
    }

    public int getDay() {
        return day();
    }

    public int hour() {
        // Ticks are never negative, so plain division and remainder give the time parts.
        return (int) (ticks / TimeSpan.TICKS_PER_HOUR % 24);
    }

    public int getHour() {
        return hour();
    }

    public int minute() {
        return (int) (ticks / TimeSpan.TICKS_PER_MINUTE % 60);
    }

    public int getMinute() {
        return minute();
    }

    public int second() {
        return (int) (ticks / TimeSpan.TICKS_PER_SECOND % 60);
    }

    public int getSecond() {
        return second();
    }

    public int millisecond() {
        return (int) (ticks / TimeSpan.TICKS_PER_MILLISECOND % 1000);
    }

    public int getMillisecond() {
        return millisecond();
    }

    /** 0 Sunday to 6 Saturday. */
    public int getDayOfWeek() {
        // Day 0 (0001-01-01) is a Monday, so adding one makes Sunday 0; ticks 0 give 1.
        return (int) ((ticks / TimeSpan.TICKS_PER_DAY + 1) % 7);
    }

    public int getDayOfYear() {
        return local().getDayOfYear();
    }

    public DateTime date() {
        // Cuts to midnight and keeps the kind.
        return create(ticks - ticks % TimeSpan.TICKS_PER_DAY, kind);
    }

    public DateTime getDate() {
        return date();
    }

    public TimeSpan timeOfDay() {
        return new TimeSpan(ticks % TimeSpan.TICKS_PER_DAY);
    }

    public TimeSpan getTimeOfDay() {
        return timeOfDay();
    }

    // ---- arithmetic

    public DateTime addTicks(long value) {
        long t = ticks + value;
        if (t < MIN_TICKS || t > MAX_TICKS) {
            throw new ArgumentOutOfRangeException("value", "The added or subtracted value results in an un-representable DateTime.");
        }
        return create(t, kind);
    }

    public DateTime add(TimeSpan value) {
        return addTicks(value.getTicks());
    }

    public DateTime subtract(TimeSpan value) {
        return addTicks(-value.getTicks());
    }

    private DateTime addScaled(double value, long scale) {
        // Works in whole milliseconds, rounding half away from zero because the cast truncates
        // toward zero; addSeconds(1.23456) gives 1234.56 + 0.5, so 1235 ms.
        double ms = value * (scale / TimeSpan.TICKS_PER_MILLISECOND) + (value >= 0 ? 0.5 : -0.5);
        // Any amount larger than the whole tick range is rejected before the cast to long.
        if (ms > MAX_TICKS / TimeSpan.TICKS_PER_MILLISECOND || ms < -MAX_TICKS / TimeSpan.TICKS_PER_MILLISECOND) {
            throw new ArgumentOutOfRangeException("value", "Value to add was out of range.");
        }
        return addTicks((long) ms * TimeSpan.TICKS_PER_MILLISECOND);
    }

    public DateTime addDays(double value) {
        return addScaled(value, TimeSpan.TICKS_PER_DAY);
    }

    public DateTime addHours(double value) {
        return addScaled(value, TimeSpan.TICKS_PER_HOUR);
    }

    public DateTime addMinutes(double value) {
        return addScaled(value, TimeSpan.TICKS_PER_MINUTE);
    }

    public DateTime addSeconds(double value) {
        return addScaled(value, TimeSpan.TICKS_PER_SECOND);
    }

    public DateTime addMilliseconds(double value) {
        return addScaled(value, TimeSpan.TICKS_PER_MILLISECOND);
    }

    /** Adds months, keeping the day unless the target month is shorter (then its last day). */
    public DateTime addMonths(int months) {
        LocalDateTime l = local();
        LocalDateTime r = l.plusMonths(months);
        // The year is checked first so an out-of-range result names the months argument instead of
        // failing inside ticksOf.
        if (r.getYear() < 1 || r.getYear() > 9999) {
            throw new ArgumentOutOfRangeException("months", "The added or subtracted value results in an un-representable DateTime.");
        }
        // plusMonths clamps the day to the target month's end, so January 31 plus one month is
        // February 28 or 29; the time of day and kind are kept.
        return create(ticksOf(r.getYear(), r.getMonthValue(), r.getDayOfMonth(), 0, 0, 0, 0) + ticks % TimeSpan.TICKS_PER_DAY, kind);
    }

    public DateTime addYears(int years) {
        return addMonths(years * 12);
    }

    /** a - b as an interval. */
    public static TimeSpan subtract(DateTime a, DateTime b) {
        return new TimeSpan(a.ticks - b.ticks);
    }

    public TimeSpan subtract(DateTime other) {
        return subtract(this, other);
    }

    // ---- comparison

    public int compareTo(DateTime other) {
        // The kind is ignored: a UTC and a local value with equal ticks compare as equal.
        return Long.compare(ticks, other.ticks);
    }

    public static int compare(DateTime a, DateTime b) {
        return a.compareTo(b);
    }

    public static boolean isAfter(DateTime a, DateTime b) {
        return a.ticks > b.ticks;
    }

    public static boolean isBefore(DateTime a, DateTime b) {
        return a.ticks < b.ticks;
    }

    public static boolean equal(DateTime a, DateTime b) {
        return a.ticks == b.ticks;
    }

    public static boolean areEqual(DateTime a, DateTime b) {
        return a.ticks == b.ticks;
    }

    public static boolean isEqual(DateTime a, DateTime b) {
        return a.ticks == b.ticks;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // Hashes the ticks alone so it agrees with equals.
        return (int) ticks ^ (int) (ticks >> 32);
    }

    // ---- copies (the runtime copies the value on every assignment)

    public DateTime copy() {
        return create(ticks, kind);
    }

    public DateTime Clone() {
        return copy();
    }

    public DateTime H() {
        return copy();
    }

    public DateTime toDateTime() {
        return copy();
    }

    /**
     * Writes into an existing instance, so every holder of target sees the new value.
     */
    public void CloneTo(DateTime target) {
        target.ticks = ticks;
        target.kind = kind;
    }

    public void copyTo(DateTime target) {
        CloneTo(target);
    }

    // ---- text

    /** Parses text in exactly the given custom format; fails with FormatException otherwise. */
    public static DateTime parseExact(String s, String format, CultureInfo culture) {
        Locale locale = culture == null ? Locale.ROOT : culture.toLocale();
        String pattern = toJavaPattern(format, culture);
        try {
            java.time.format.DateTimeFormatterBuilder b = new java.time.format.DateTimeFormatterBuilder().parseCaseInsensitive()
                    .appendPattern(pattern);
            // With quoted literals stripped, a format with no hour or AM/PM letter gets hour 0, so
            // date-only text still resolves to midnight.
            if (pattern.replaceAll("'[^']*'", "").matches("[^hHa]*")) {
                b.parseDefaulting(java.time.temporal.ChronoField.HOUR_OF_DAY, 0);
            }
            java.time.format.DateTimeFormatter f = b.toFormatter(locale);
            java.time.temporal.TemporalAccessor t = f.parse(s);
            // Text that yields no full date or time throws here and becomes a FormatException.
            LocalDateTime l = java.time.LocalDate.from(t).atTime(java.time.LocalTime.from(t));
            // Whole milliseconds go through ticksOf and the remaining ticks are added: nano
            // 123456700 gives 123 ms plus 4567 ticks.
            return new DateTime(ticksOf(l.getYear(), l.getMonthValue(), l.getDayOfMonth(), l.getHour(), l.getMinute(), l.getSecond(), l.getNano() / 1000000)
                    + (l.getNano() / 100) % TimeSpan.TICKS_PER_MILLISECOND);
        } catch (RuntimeException e) {
            throw new FormatException("String was not recognized as a valid DateTime.");
        }
    }

    /** The runtime's standard formats (d, D, t, T, f, F, g, G, s, u, o) as custom patterns. */
    private static String standardPattern(char c, boolean invariant) {
        switch (c) {
            case 'd': return invariant ? "MM/dd/yyyy" : "M/d/yyyy";
            case 'D': return "dddd, dd MMMM yyyy";
            case 't': return invariant ? "HH:mm" : "h:mm tt";
            case 'T': return invariant ? "HH:mm:ss" : "h:mm:ss tt";
            case 'f': return "dddd, dd MMMM yyyy HH:mm";
            case 'F': return "dddd, dd MMMM yyyy HH:mm:ss";
            case 'g': return invariant ? "MM/dd/yyyy HH:mm" : "M/d/yyyy h:mm tt";
            case 'G': return invariant ? "MM/dd/yyyy HH:mm:ss" : "M/d/yyyy h:mm:ss tt";
            case 's': return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
            case 'u': return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
            case 'o':
            case 'O': return "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffff";
            case 'M':
            case 'm': return "MMMM dd";
            case 'Y':
            case 'y': return "yyyy MMMM";
            default: throw new FormatException("Input string was not in a correct format.");
        }
    }

    private static String toJavaPattern(String format, CultureInfo culture) {
        if (format.length() == 1) {
            // One character is a standard format; a null culture or one with an empty name uses
            // the invariant patterns.
            format = standardPattern(format.charAt(0), culture == null || culture.getName().length() == 0);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            int n = 1;
            while (i + n < format.length() && format.charAt(i + n) == c) {
                n++;
            }
            switch (c) {
                // One or two y parse a two-digit year, three or more a full year.
                case 'y': sb.append(n <= 2 ? "yy" : "yyyy"); break;
                case 'M': sb.append(n == 1 ? "M" : n == 2 ? "MM" : n == 3 ? "MMM" : "MMMM"); break;
                // ddd and dddd are weekday names, not day numbers.
                case 'd': sb.append(n == 1 ? "d" : n == 2 ? "dd" : n == 3 ? "EEE" : "EEEE"); break;
                case 'H': sb.append(n == 1 ? "H" : "HH"); break;
                case 'h': sb.append(n == 1 ? "h" : "hh"); break;
                case 'm': sb.append(n == 1 ? "m" : "mm"); break;
                case 's': sb.append(n == 1 ? "s" : "ss"); break;
                // f and F both parse as a fixed count of fraction digits, at most nine.
                case 'f': case 'F': sb.append("SSSSSSSSS", 0, Math.min(n, 9)); break;
                // t and tt both map to the full AM/PM marker.
                case 't': sb.append("a"); break;
                case '\'': {
                    int end = format.indexOf('\'', i + 1);
                    if (end < 0) {
                        throw new FormatException("Cannot find a matching quote character for the character '''.");
                    }
                    sb.append('\'').append(format, i + 1, end).append('\'');
                    i = end;
                    continue;
                }
                default:
                    for (int k = 0; k < n; k++) {
                        // Other letters are quoted so Java does not read them as pattern letters.
                        if (Character.isLetter(c)) {
                            sb.append('\'').append(c).append('\'');
                        } else {
                            sb.append(c);
                        }
                    }
            }
            // Skips the rest of the run of repeated characters.
            i += n - 1;
        }
        return sb.toString();
    }

    /** Custom and standard formats of the runtime (yyyy, MM, dd, HH, hh, mm, ss, fff, tt, ...). */
    public String toString(String format, FormatProvider provider) {
        // Any provider that is not a CultureInfo, null included, falls back to the current
        // culture.
        CultureInfo culture = provider instanceof CultureInfo ? (CultureInfo) provider : CultureInfo.getCurrentCulture();
        if (format == null || format.length() == 0) {
            format = "G";
        }
        // The culture with an empty name is the invariant one, formatted with US symbols.
        boolean invariant = culture.getName().length() == 0;
        if (format.length() == 1) {
            format = standardPattern(format.charAt(0), invariant);
        }
        Locale locale = invariant ? Locale.US : culture.toLocale();
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        LocalDateTime l = local();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            int n = 1;
            while (i + n < format.length() && format.charAt(i + n) == c) {
                n++;
            }
            switch (c) {
                // Short forms keep year % 100: 2005 gives "5" for y and "05" for yy.
                case 'y': sb.append(n <= 2 ? pad(l.getYear() % 100, n) : pad(l.getYear(), n)); break;
                case 'M': sb.append(n <= 2 ? pad(l.getMonthValue(), n) : n == 3 ? symbols.getShortMonths()[l.getMonthValue() - 1] : symbols.getMonths()[l.getMonthValue() - 1]); break;
                // DateFormatSymbols weekday arrays put Sunday at index 1, so the 0-based
                // getDayOfWeek is shifted by one.
                case 'd': sb.append(n <= 2 ? pad(l.getDayOfMonth(), n) : n == 3 ? symbols.getShortWeekdays()[getDayOfWeek() + 1] : symbols.getWeekdays()[getDayOfWeek() + 1]); break;
                case 'H': sb.append(pad(l.getHour(), Math.min(n, 2))); break;
                // Hours 0 and 12 both show as 12.
                case 'h': sb.append(pad(l.getHour() % 12 == 0 ? 12 : l.getHour() % 12, Math.min(n, 2))); break;
                case 'm': sb.append(pad(l.getMinute(), Math.min(n, 2))); break;
                case 's': sb.append(pad(l.getSecond(), Math.min(n, 2))); break;
                case 'f':
                case 'F': {
                    // The fraction is the tick remainder within the second, padded to seven digits
                    // and cut to n: 0.1234500 s gives "123" for fff, and FFFFFFF trims to "12345".
                    String frac = pad((int) (ticks % TimeSpan.TICKS_PER_SECOND), 7).substring(0, Math.min(n, 7));
                    if (c == 'F') {
                        // An all-zero F fraction becomes empty.
                        frac = frac.replaceAll("0+$", "");
                    }
                    sb.append(frac);
                    break;
                }
                case 't': {
                    String ampm = symbols.getAmPmStrings()[l.getHour() < 12 ? 0 : 1];
                    // A single t writes only the first character of the marker.
                    sb.append(n == 1 ? ampm.substring(0, 1) : ampm);
                    break;
                }
                case 'z': {
                    // The offset is always the system zone's at this value's instant, whatever the
                    // kind: -330 minutes gives "-5", "-05" and "-05:30".
                    int offsetMinutes = TimeZone.getDefault().getOffset(toEpochMillis()) / 60000;
                    String sign = offsetMinutes < 0 ? "-" : "+";
                    int a = Math.abs(offsetMinutes);
                    sb.append(sign).append(n == 1 ? Integer.toString(a / 60) : pad(a / 60, 2));
                    if (n >= 3) {
                        sb.append(':').append(pad(a % 60, 2));
                    }
                    break;
                }
                case 'K':
                    // Only UTC values print Z; local and unspecified ones print nothing.
                    if (kind == KIND_UTC) {
                        sb.append('Z');
                    }
                    break;
                case '\'':
                case '"': {
                    int end = format.indexOf(c, i + 1);
                    if (end < 0) {
                        throw new FormatException("Cannot find a matching quote character for the character '" + c + "'.");
                    }
                    // Quoted text is copied without its quotes; an unmatched quote throws.
                    sb.append(format, i + 1, end);
                    i = end;
                    continue;
                }
                case '\\':
                    // A backslash copies the next character literally; a trailing one is dropped.
                    if (i + 1 < format.length()) {
                        sb.append(format.charAt(i + 1));
                    }
                    i++;
                    continue;
                case '/':
                    // Written as a plain slash, not the culture's date separator.
                    sb.append('/');
                    break;
                default:
                    // Any other character, letters included, is copied as is.
                    for (int k = 0; k < n; k++) {
                        sb.append(c);
                    }
            }
            i += n - 1;
        }
        return sb.toString();
    }

    private static String pad(int value, int digits) {
        String s = Integer.toString(value);
        // Only pads; a longer value is kept whole, so pad(2024, 2) is "2024".
        while (s.length() < digits) {
            s = "0" + s;
        }
        return s;
    }

    public String toString(String format) {
        return toString(format, null);
    }

    public String toDisplayString() {
        return toString();
    }

    public String format(String format) {
        return toString(format, null);
    }

    @Override
    public String toString() {
        return toString(null, null);
    }
}
