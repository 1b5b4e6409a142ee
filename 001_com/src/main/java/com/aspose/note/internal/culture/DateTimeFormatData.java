package com.aspose.note.internal.culture;

import java.util.HashMap;

/**
 * The date and time formatting of a culture (the runtime's DateTimeFormatInfo fields) as read
 * from its culture data; allStandardDateTimePatterns maps a standard format letter to its
 * patterns.
 */
public class DateTimeFormatData {
    /**
     * The week settings are plain numbers and stay 0 until the loader sets them.
     */
    public int firstDayOfWeek;
    public int calendarWeekRule;
    public String[] eraNames;
    public String[] abbreviatedEraNames;
    public String[] abbreviatedDayNames;
    public String[] abbreviatedMonthGenitiveNames;
    public String[] abbreviatedMonthNames;
    public String[] dayNames;
    public String[] monthGenitiveNames;
    public String[] monthNames;
    public String[] shortestDayNames;
    public String amDesignator;
    public String pmDesignator;
    public String dateSeparator;
    public String timeSeparator;
    public String fullDateTimePattern;
    public String longDatePattern;
    public String longTimePattern;
    public String shortDatePattern;
    public String shortTimePattern;
    public String rfc1123Pattern;
    public String sortableDateTimePattern;
    public String universalSortableDateTimePattern;
    public String monthDayPattern;
    public String yearMonthPattern;
    public String[] allDateTimePatterns;
    /**
     * Every array field, and this map, stays null until the loader fills it, so an unfilled
     * culture gives null here, not an empty value.
     */
    public HashMap<Character, String[]> allStandardDateTimePatterns;
}
