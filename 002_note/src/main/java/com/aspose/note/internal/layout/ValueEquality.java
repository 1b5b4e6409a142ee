package com.aspose.note.internal.layout;

import java.util.Iterator;

/**
 * Equality of values: two sequences are equal when they hold equal elements in the same order.
 */
public class ValueEquality {
    public static boolean areEqual(Object first, Object second) {
        // Two Iterables are compared element by element, nested ones recursively, whatever their
        // concrete types.
        if (first instanceof Iterable && second instanceof Iterable) {
            Iterator<?> a = ((Iterable<?>) first).iterator();
            Iterator<?> b = ((Iterable<?>) second).iterator();
            while (a.hasNext() && b.hasNext()) {
                if (!areEqual(a.next(), b.next())) {
                    return false;
                }
            }
            // Equal only when both ran out together; [1, 2] and [1, 2, 3] differ.
            return !a.hasNext() && !b.hasNext();
        }
        return first == null ? second == null : first.equals(second);
    }
}
