/*
 * Static switch for the library's culture. Setting a locale updates the shared current culture and
 * then hands it to the message resources. Clearing sets the shared culture to null and points the
 * message resources at the JVM default locale instead.
 */
package com.aspose.note;

import java.util.Locale;

/**
 * Represents locale settings
 */
public class LocaleOptions {
    /**
     * Sets the Locale.
     *
     * @param local the locale
     */
    public static void setLocale(Locale local) {
        // The shared field is assigned first because the next line reads it to configure the
        // message resources.
        com.aspose.note.internal.Resources.CultureHelper.currentCulture = com.aspose.note.internal.Resources.CultureHelper.toCulture(local);
        com.aspose.note.internal.resources.MessageResources.getInstance().setCulture(com.aspose.note.internal.Resources.CultureHelper.currentCulture);
    }

    public static Locale getLocale() {
        return com.aspose.note.internal.Resources.CultureHelper.toLocale(com.aspose.note.internal.Resources.CultureHelper.getCurrentCulture());
    }

    public static void clear() {
        com.aspose.note.internal.Resources.CultureHelper.currentCulture = null;
        com.aspose.note.internal.resources.MessageResources.getInstance().setCulture(com.aspose.note.internal.Resources.CultureHelper.toCulture(Locale.getDefault()));
    }
}
