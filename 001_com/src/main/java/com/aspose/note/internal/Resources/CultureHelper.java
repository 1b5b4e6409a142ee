package com.aspose.note.internal.Resources;

import com.aspose.note.internal.convert.FormatProvider;

import java.util.Locale;

/**
 * Shortcuts to the current and invariant cultures, and culture from a format provider or Locale.
 */
public class CultureHelper {
    /** Library-wide culture set through LocaleOptions; null means the JVM's default locale. */
    public static CultureInfo currentCulture;

    /**
     * Protected; every member is static.
     */
    protected CultureHelper() {
    }

    /**
     * This and the next two getters return the thread's culture if set, else currentCulture, else
     * the JVM's format locale.
     */
    public static CultureInfo getCurrentCulture() {
        return CultureInfo.getCurrentCulture();
    }

    public static CultureInfo getCurrentInfo() {
        return CultureInfo.getCurrentCulture();
    }

    public static CultureInfo getCurrent() {
        return CultureInfo.getCurrentCulture();
    }

    public static CultureInfo getInvariantCulture() {
        return CultureInfo.getInvariantCulture();
    }

    /** The provider as a culture; a provider that is no culture, or none, gives the current culture. */
    public static CultureInfo fromProvider(FormatProvider provider) {
        return provider instanceof CultureInfo ? (CultureInfo) provider : CultureInfo.getCurrentCulture();
    }

    public static CultureInfo getCulture(FormatProvider provider) {
        return fromProvider(provider);
    }

    /**
     * A null or root locale gives the shared invariant culture.
     */
    public static CultureInfo toCulture(Locale locale) {
        return CultureInfo.fromLocale(locale);
    }

    /**
     * A null culture gives null.
     */
    public static Locale toLocale(CultureInfo culture) {
        return CultureInfo.toLocale(culture);
    }
}
