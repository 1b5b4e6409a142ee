package com.aspose.note.internal.globalization;

import com.aspose.note.internal.Resources.CultureInfo;

import java.util.Locale;

/**
 * A culture under the name some formatting code uses (new FormatHelper("") is the invariant
 * culture), with the lookups of the cultures that code passes on.
 */
public class FormatHelper extends CultureInfo {
    public FormatHelper(String name) {
        super(name);
    }

    /**
     * Subclasses that pass no name get the invariant culture.
     */
    protected FormatHelper() {
        super("");
    }

    /**
     * This is the current culture, not this instance; it is a static lookup.
     */
    public static CultureInfo getCulture() {
        return CultureInfo.getCurrentCulture();
    }

    /**
     * Maps a Java locale to the matching culture.
     */
    public static CultureInfo getCulture(Locale locale) {
        return CultureInfo.fromLocale(locale);
    }

    /** The culture of a Windows language id (LCID). */
    public static CultureInfo getCulture(int lcid) {
        return CultureInfo.getCultureInfo(lcid);
    }
}
