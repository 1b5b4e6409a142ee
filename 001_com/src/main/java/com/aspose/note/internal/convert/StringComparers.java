package com.aspose.note.internal.convert;

import java.util.Comparator;

/**
 * Orders names ignoring case (ordinal, by character code after case folding).
 */
public class StringComparers {
    protected StringComparers() {
    }

    public static Comparator<String> getComparer() {
        // Compares character by character after case folding, with no culture rules; a null string
        // throws NullPointerException.
        return String.CASE_INSENSITIVE_ORDER;
    }
}
