package com.aspose.note.internal.Resources;

/**
 * The Japanese calendar: Gregorian months and days, years counted in the emperors' eras.
 */
public class JapaneseCalendar extends Calendar {
    /**
     * Adds no state or behaviour of its own. Everything comes from Calendar.
     */
    public JapaneseCalendar() {
    }
}
