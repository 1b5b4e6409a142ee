package com.aspose.note.internal.convert;

/**
 * The time interval under the name the XML conversions use; same as TimeSpan.
 */
public class Duration extends TimeSpan {
    public Duration(long ticks) {
        super(ticks);
    }

    public Duration(int hours, int minutes, int seconds) {
        super(hours, minutes, seconds);
    }

    public Duration(int days, int hours, int minutes, int seconds) {
        super(days, hours, minutes, seconds);
    }

    public static Duration fromDays(double value) {
        // Goes through ticks so that the result is a Duration and not a plain TimeSpan.
        return new Duration(TimeSpan.fromDays(value).getTicks());
    }

    @Override
    public Duration copy() {
        // Overridden so that a copy keeps the Duration type.
        return new Duration(getTicks());
    }
}
