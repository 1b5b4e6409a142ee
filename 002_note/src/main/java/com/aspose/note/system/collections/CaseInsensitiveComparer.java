/*
 * Orders two objects, comparing a pair of strings without regard to case through a culture's
 * CompareInfo and passing every other pair to Comparer.Default. The CompareInfo is fixed when the
 * instance is built, so a later change to the current culture does not affect an existing
 * comparer.
 */
package com.aspose.note.system.collections;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.Comparator;

public class CaseInsensitiveComparer implements Comparator {
    private CultureInfo.CompareInfo compareInfo;

    public CaseInsensitiveComparer() {
        this.compareInfo = CultureInfo.getCurrentCulture().getCompareInfo();
    }

    public CaseInsensitiveComparer(CultureInfo culture) {
        if (culture == null)
            throw new ArgumentNullException("culture");

        this.compareInfo = culture.getCompareInfo();
    }

    public static CaseInsensitiveComparer getDefault() {
        return new CaseInsensitiveComparer(CultureInfo.getCurrentCulture());
    }

    public static CaseInsensitiveComparer getDefaultInvariant() {
        return new CaseInsensitiveComparer(CultureInfo.getInvariantCulture());
    }

    @Override
    public int compare(Object x, Object y) {
        // Both operands must be strings for the culture compare; a string paired with a non-string
        // goes to Comparer.Default.
        if (x instanceof String && y instanceof String) {
            // 1 selects the ignore-case compare option
            return this.compareInfo.compare((String) x, (String) y, 1L);
        }
        return Comparer.Default.compare(x, y);
    }
}
