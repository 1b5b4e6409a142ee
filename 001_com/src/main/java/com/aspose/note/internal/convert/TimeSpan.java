package com.aspose.note.internal.convert;

import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * A time interval in ticks of 100 nanoseconds, as the ported runtime's TimeSpan.
 */
public class TimeSpan extends CloneableBase<TimeSpan> implements Comparable<TimeSpan> {
    public static final long TICKS_PER_MILLISECOND = 10000L;
    public static final long TICKS_PER_SECOND = 10000000L;
    public static final long TICKS_PER_MINUTE = 600000000L;
    public static final long TICKS_PER_HOUR = 36000000000L;
    public static final long TICKS_PER_DAY = 864000000000L;
    public static final TimeSpan ZERO = new TimeSpan(0);

    private long ticks;

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    public TimeSpan(int hours, int minutes, int seconds) {
        this(0, hours, minutes, seconds, 0);
    }

    public TimeSpan(int days, int hours, int minutes, int seconds) {
        this(days, hours, minutes, seconds, 0);
    }

    public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds) {
        // days is widened to long before multiplying, so large day counts cannot overflow int.
        // Example: 1 day 2 h 3 min 4 s 5 ms is (86400 + 7200 + 180 + 4) * 1000 + 5 = 93784005 ms,
        // which is 937840050000 ticks.
        this(checked(((long) days * 86400L + hours * 3600L + minutes * 60L + seconds) * 1000L + milliseconds) * TICKS_PER_MILLISECOND);
    }

    private static long checked(long milliseconds) {
        // The limit on milliseconds keeps the following multiplication by 10000 inside the long
        // range.
        if (Math.abs(milliseconds) > Long.MAX_VALUE / TICKS_PER_MILLISECOND) {
            throw new ArgumentOutOfRangeException(null, "TimeSpan overflowed because the duration is too long.");
        }
        return milliseconds;
    }

    private static long fromDouble(double value, long scale) {
        // NaN has to be rejected here because every comparison with NaN is false, so NaN would
        // pass the range check below.
        if (Double.isNaN(value)) {
            throw new ArgumentOutOfRangeException("value", "TimeSpan does not accept floating point Not-a-Number values.");
        }
        // scale / TICKS_PER_MILLISECOND is long division, giving milliseconds per unit: 1 for
        // milliseconds, 1000 for seconds, 86400000 for days. Example: fromSeconds(1.5) gives 1500
        // ms.
        double ms = value * (scale / TICKS_PER_MILLISECOND);
        // rounded to whole milliseconds, as the runtime does
        ms = ms + (value >= 0 ? 0.5 : -0.5);
        // The range is checked before the cast, because a larger value would overflow when
        // multiplied by 10000.
        if (ms > Long.MAX_VALUE / TICKS_PER_MILLISECOND || ms < Long.MIN_VALUE / TICKS_PER_MILLISECOND) {
            throw new ArgumentOutOfRangeException("value", "TimeSpan overflowed because the duration is too long.");
        }
        // The cast truncates toward zero, so together with the added 0.5 it rounds halves away
        // from zero. Example: 2.5 ms becomes 3 and -2.5 ms becomes -3.
        return (long) ms * TICKS_PER_MILLISECOND;
    }

    public static TimeSpan fromDays(double value) {
        return new TimeSpan(fromDouble(value, TICKS_PER_DAY));
    }

    public static TimeSpan fromHours(double value) {
        return new TimeSpan(fromDouble(value, TICKS_PER_HOUR));
    }

    public static TimeSpan fromMinutes(double value) {
        return new TimeSpan(fromDouble(value, TICKS_PER_MINUTE));
    }

    public static TimeSpan fromSeconds(double value) {
        return new TimeSpan(fromDouble(value, TICKS_PER_SECOND));
    }

    public static TimeSpan fromMilliseconds(double value) {
        return new TimeSpan(fromDouble(value, TICKS_PER_MILLISECOND));
    }

    public static TimeSpan fromTicks(long ticks) {
        return new TimeSpan(ticks);
    }

    public long getTicks() {
        return ticks;
    }

    public long ticks() {
        return ticks;
    }

    public int getDays() {
        // Division truncates toward zero, so every component of a negative span is zero or
        // negative. Example: -1.5 days gives days -1 and hours -12.
        return (int) (ticks / TICKS_PER_DAY);
    }

    public int getHours() {
        return (int) (ticks / TICKS_PER_HOUR % 24);
    }

    public int getMinutes() {
        return (int) (ticks / TICKS_PER_MINUTE % 60);
    }

    public int getSeconds() {
        return (int) (ticks / TICKS_PER_SECOND % 60);
    }

    public int getMilliseconds() {
        return (int) (ticks / TICKS_PER_MILLISECOND % 1000);
    }

    public double getTotalDays() {
        return (double) ticks / TICKS_PER_DAY;
    }

    public double getTotalHours() {
        return (double) ticks / TICKS_PER_HOUR;
    }

    public double getTotalMinutes() {
        return (double) ticks / TICKS_PER_MINUTE;
    }

    public double getTotalSeconds() {
        return (double) ticks / TICKS_PER_SECOND;
    }

    public double getTotalMilliseconds() {
        return (double) ticks / TICKS_PER_MILLISECOND;
    }

    public TimeSpan add(TimeSpan other) {
        // addExact throws ArithmeticException when the sum overflows instead of wrapping around.
        return new TimeSpan(Math.addExact(ticks, other.ticks));
    }

    public TimeSpan subtract(TimeSpan other) {
        return new TimeSpan(Math.subtractExact(ticks, other.ticks));
    }

    public TimeSpan negate() {
        return new TimeSpan(-ticks);
    }

    public TimeSpan duration() {
        return new TimeSpan(Math.abs(ticks));
    }

    public TimeSpan copy() {
        return new TimeSpan(ticks);
    }

    @Override
    public TimeSpan Clone() {
        return copy();
    }

    @Override
    public void CloneTo(TimeSpan target) {
        target.ticks = ticks;
    }

    public TimeSpan toTimeSpan() {
        return this;
    }

    public int compareTo(TimeSpan other) {
        return Long.compare(ticks, other.ticks);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // This is the low 32 bits XOR the high 32 bits, the same value as Long.hashCode(ticks).
        return (int) ticks ^ (int) (ticks >> 32);
    }

    /** "[-][d.]hh:mm:ss[.fffffff]" */
    @Override
    public String toString() {
        // Fields are computed from the absolute value and the sign is written once. Example: 1 day
        // 2 h 3 min 4.5 s gives "1.02:03:04.5000000".
        long t = Math.abs(ticks);
        StringBuilder sb = new StringBuilder();
        if (ticks < 0) {
            sb.append('-');
        }
        long days = t / TICKS_PER_DAY;
        // The day part is omitted when it is zero, so 90 seconds gives "00:01:30".
        if (days != 0) {
            sb.append(days).append('.');
        }
        sb.append(String.format("%02d:%02d:%02d", t / TICKS_PER_HOUR % 24, t / TICKS_PER_MINUTE % 60, t / TICKS_PER_SECOND % 60));
        long fraction = t % TICKS_PER_SECOND;
        if (fraction != 0) {
            sb.append('.').append(String.format("%07d", fraction));
        }
        return sb.toString();
    }
}
