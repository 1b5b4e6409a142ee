package com.aspose.note.internal.Resources;

/**
 * The Taiwan calendar: Gregorian months and days, years counted from 1912.
 */
public class TaiwanCalendar extends Calendar {
    /**
     * Adds no state or behaviour of its own. Everything comes from Calendar.
     */
    public TaiwanCalendar() {
    }
}
