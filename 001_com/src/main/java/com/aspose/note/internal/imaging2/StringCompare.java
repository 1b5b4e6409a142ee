/*
 * Thin string comparisons that turn StringHelper or culture-aware compare results into booleans or
 * ints.
 */
package com.aspose.note.internal.imaging2;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.StringHelper;

public class StringCompare {
    private StringCompare() {
        //hidden
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return com.aspose.note.internal.convert.StringHelper.compare(a, b, true) == 0;
    }

    public static boolean regionEquals(String string1, int start1, String string2, int start2, int length) {
        return StringHelper.compare(string1, start1, string2, start2, length) == 0;
    }

    /**
     * The result depends on whatever culture is current at the time of the call, so the ordering
     * can change with culture settings.
     */
    public static int compareCulture(String a, String b) {
        return CultureInfo.getCurrentCulture().getCompareInfo().compare(a, b, 0x20000000L);
    }


}
