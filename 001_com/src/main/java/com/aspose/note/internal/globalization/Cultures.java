package com.aspose.note.internal.globalization;

import com.aspose.note.internal.Resources.CultureInfo;

/**
 * Gives the current culture.
 */
public class Cultures {
    protected Cultures() {
    }

    /**
     * Same lookup as CultureProvider.getCulture; results follow the current settings.
     */
    public static CultureInfo getDefault() {
        return CultureInfo.getCurrentCulture();
    }
}
