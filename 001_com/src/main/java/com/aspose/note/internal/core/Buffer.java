package com.aspose.note.internal.core;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.DateTime;

import java.util.Date;

/**
 * The date and time value under the name 002's callers use; the same value as convert.DateTime,
 * with the factories giving this type.
 */
public class Buffer extends DateTime {
    /**
     * MIN_VALUE and EMPTY are the same instance.
     */
    public static final Buffer MIN_VALUE = new Buffer(MIN_TICKS, KIND_UNSPECIFIED);
    public static final Buffer EMPTY = MIN_VALUE;

    public Buffer() {
        super();
    }

    public Buffer(long ticks) {
        super(ticks);
    }

    public Buffer(long ticks, int kind) {
        super(ticks, kind);
    }

    public Buffer(int year, int month, int day) {
        super(year, month, day);
    }

    public Buffer(int year, int month, int day, int hour, int minute, int second) {
        super(year, month, day, hour, minute, second);
    }

    /**
     * Inherited arithmetic builds its results through create, which is what lets the casts in the
     * overrides below succeed.
     */
    @Override
    protected Buffer create(long ticks, int kind) {
        return new Buffer(ticks, kind);
    }

    /** The same date and time as a Buffer (null stays null). */
    public static Buffer of(DateTime value) {
        // Only ticks and kind are carried over.
        return value == null ? null : new Buffer(value.getTicks(), value.getKind());
    }

    public static Buffer now() {
        return of(DateTime.now());
    }

    public static Buffer utcNow() {
        return of(DateTime.utcNow());
    }

    public static Buffer fromDate(Date date) {
        return of(DateTime.fromDate(date));
    }

    /**
     * Same as fromDate.
     */
    public static Buffer fromJavaDate(Date date) {
        return of(DateTime.fromDate(date));
    }

    public static Buffer fromInt64(long data) {
        return of(DateTime.fromInt64(data));
    }

    public static Buffer parseExact(String s, String format, CultureInfo culture) {
        return of(DateTime.parseExact(s, format, culture));
    }

    @Override
    public Buffer copy() {
        return new Buffer(getTicks(), getKind());
    }

    public Buffer cloneTime() {
        return copy();
    }

    public Buffer toStoredTime() {
        return copy();
    }

    @Override
    public Buffer addDays(double value) {
        // The cast holds only as long as DateTime builds this result with create.
        return (Buffer) super.addDays(value);
    }

    @Override
    public Buffer toUniversalTime() {
        return (Buffer) super.toUniversalTime();
    }

    @Override
    public Buffer date() {
        return (Buffer) super.date();
    }

    @Override
    public Buffer getDate() {
        return (Buffer) super.getDate();
    }

    @Override
    public Buffer addTicks(long value) {
        return (Buffer) super.addTicks(value);
    }

    @Override
    public Buffer add(com.aspose.note.internal.convert.TimeSpan value) {
        return (Buffer) super.add(value);
    }

    @Override
    public Buffer addMonths(int months) {
        return (Buffer) super.addMonths(months);
    }

    @Override
    public Buffer addYears(int years) {
        return (Buffer) super.addYears(years);
    }

    @Override
    public Buffer toLocalTime() {
        return (Buffer) super.toLocalTime();
    }

    @Override
    public Buffer Clone() {
        return copy();
    }

    /** FromBinary's counterpart: the ticks with the kind in the top two bits. */
    public long toNumber() {
        return toBinary();
    }
}
