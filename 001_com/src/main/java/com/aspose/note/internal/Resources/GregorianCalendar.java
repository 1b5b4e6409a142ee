package com.aspose.note.internal.Resources;

/**
 * The Gregorian calendar in one of the runtime's GregorianCalendarTypes: 1 localized (the
 * default), 2 US English, 9 Middle East French, 10 Arabic, 11 transliterated English,
 * 12 transliterated French.
 */
public class GregorianCalendar extends Calendar {
    /**
     * Kept as given, without checking against the listed types.
     */
    private final int calendarType;

    /**
     * Type 1, the localized calendar.
     */
    public GregorianCalendar() {
        this(1);
    }

    public GregorianCalendar(int calendarType) {
        this.calendarType = calendarType;
    }
}
