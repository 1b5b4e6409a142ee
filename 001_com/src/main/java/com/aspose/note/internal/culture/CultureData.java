package com.aspose.note.internal.culture;

/**
 * One culture as CultureDataLoader reads it: name, LCID, whether it is neutral, and (for a
 * specific culture) its date/time and number formats.
 */
public class CultureData {
    public String name;
    public int lcid;
    public boolean isNeutralCulture;
    /**
     * Both format objects start as empty instances rather than null, including for a neutral
     * culture.
     */
    public DateTimeFormatData dateTimeFormat = new DateTimeFormatData();
    public NumberFormatData numberFormat = new NumberFormatData();
}
