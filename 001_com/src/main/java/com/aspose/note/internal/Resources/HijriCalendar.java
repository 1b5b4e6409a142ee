package com.aspose.note.internal.Resources;

/**
 * The Hijri (Islamic) lunar calendar.
 */
public class HijriCalendar extends Calendar {
    /**
     * No state; one instance behaves like any other.
     */
    public HijriCalendar() {
    }
}
