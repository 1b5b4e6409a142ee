package com.aspose.note.internal.globalization;

import com.aspose.note.internal.Resources.CultureInfo;

import java.util.Locale;

/**
 * The cultures that formatting code passes on: the current one and the invariant one.
 */
public class FormatHelper {
    protected FormatHelper() {
    }

    public static CultureInfo getCulture() {
        return CultureInfo.getCurrentCulture();
    }

    public static CultureInfo getCurrentCulture() {
        return CultureInfo.getCurrentCulture();
    }

    public static CultureInfo getCulture(Locale locale) {
        return CultureInfo.fromLocale(locale);
    }

    public static CultureInfo getInvariantCulture() {
        return CultureInfo.getInvariantCulture();
    }

    public static CultureInfo getInvariant() {
        return CultureInfo.getInvariantCulture();
    }
}
