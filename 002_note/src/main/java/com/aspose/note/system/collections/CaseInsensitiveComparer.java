package com.aspose.note.system.collections;

import com.aspose.note.internal.aZ.a;
import com.aspose.note.internal.aZ.b;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.Comparator;

public class CaseInsensitiveComparer implements Comparator {
    private a compareInfo;

    public CaseInsensitiveComparer() {
        this.compareInfo = b.g().w();
    }

    /**
     * A null culture is rejected here rather than failing later on the first compare.
     */
    public CaseInsensitiveComparer(b culture) {
        if (culture == null)
            throw new ArgumentNullException("culture");

        this.compareInfo = culture.w();
    }

    /**
     * Each call builds a new comparer; no instance is cached.
     */
    public static CaseInsensitiveComparer getDefault() {
        return new CaseInsensitiveComparer(b.g());
    }

    public static CaseInsensitiveComparer getDefaultInvariant() {
        return new CaseInsensitiveComparer(b.d());
    }

    @Override
    public int compare(Object x, Object y) {
        // Case is ignored only when both values are strings. Mixed or non-string pairs go to
        // Comparer.Default, so case still matters there.
        if (x instanceof String && y instanceof String) {
            // 1 selects the ignore-case compare option
            return this.compareInfo.a((String) x, (String) y, 1L);
        }
        return Comparer.Default.compare(x, y);
    }
}
