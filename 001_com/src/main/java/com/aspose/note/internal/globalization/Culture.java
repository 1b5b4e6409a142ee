package com.aspose.note.internal.globalization;

import com.aspose.note.internal.Resources.CultureInfo;

/**
 * Gives the invariant culture.
 */
public class Culture {
    protected Culture() {
    }

    /**
     * Use this where results must not depend on the machine's regional settings.
     */
    public static CultureInfo invariant() {
        return CultureInfo.getInvariantCulture();
    }
}
