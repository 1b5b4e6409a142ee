package com.aspose.note.internal.globalization;

import com.aspose.note.internal.Resources.CultureInfo;

/**
 * Gives the current culture.
 */
public class CultureProvider {
    protected CultureProvider() {
    }

    /**
     * This follows the current culture, so results can differ between machines.
     */
    public static CultureInfo getCulture() {
        return CultureInfo.getCurrentCulture();
    }
}
