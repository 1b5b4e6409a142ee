package com.aspose.note.internal.Resources;

/**
 * The Hebrew (Jewish) lunisolar calendar.
 */
public class HebrewCalendar extends Calendar {
    /**
     * Carries no state; the type alone tells calendars apart.
     */
    public HebrewCalendar() {
    }
}
