package com.aspose.note.internal.Resources;

/**
 * The Korean calendar: Gregorian months and days, years counted from 2333 BC.
 */
public class KoreanCalendar extends Calendar {
    /**
     * Adds no state or behaviour of its own. Everything comes from Calendar.
     */
    public KoreanCalendar() {
    }
}
