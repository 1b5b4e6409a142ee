package com.aspose.note.internal.Resources;

/**
 * The Thai Buddhist calendar: Gregorian months and days, years counted from 543 BC.
 */
public class ThaiBuddhistCalendar extends Calendar {
    /**
     * Adds no state or behaviour of its own. Everything comes from Calendar.
     */
    public ThaiBuddhistCalendar() {
    }
}
