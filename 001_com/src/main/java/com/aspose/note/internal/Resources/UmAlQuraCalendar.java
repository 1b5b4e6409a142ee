package com.aspose.note.internal.Resources;

/**
 * The Um Al Qura (Saudi Hijri) calendar.
 */
public class UmAlQuraCalendar extends Calendar {
    /**
     * Adds no state or behaviour of its own. Everything comes from Calendar.
     */
    public UmAlQuraCalendar() {
    }
}
