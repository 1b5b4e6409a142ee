package com.aspose.note.system.collections.Generic;

import java.util.Comparator;

/**
 * Base of typed comparers; the default one orders Comparable values with null first.
 */
public abstract class Comparer<T> implements Comparator<T> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Comparer<T> getDefault() {
        // A new comparer per call. Null sorts before any value, and a non-Comparable x fails with
        // ClassCastException.
        return new Comparer<T>() {
            public int compare(T x, T y) {
                if (x == null || y == null) {
                    return x == y ? 0 : (x == null ? -1 : 1);
                }
                return ((Comparable) x).compareTo(y);
            }
        };
    }
}
