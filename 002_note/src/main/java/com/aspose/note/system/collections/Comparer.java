package com.aspose.note.system.collections;

import com.aspose.note.system.exceptions.ArgumentException;

import java.util.Comparator;

/**
 * Untyped comparer; Default orders Comparable values with null first and fails for others.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Comparer implements Comparator {
    public static final Comparer Default = new Comparer();

    public int compare(Object x, Object y) {
        // The same reference, including both null, is equal without calling compareTo.
        if (x == y) {
            return 0;
        }
        if (x == null) {
            return -1;
        }
        if (y == null) {
            return 1;
        }
        if (x instanceof Comparable) {
            // Only x must be Comparable; a y of another type may make compareTo throw.
            return ((Comparable) x).compareTo(y);
        }
        throw new ArgumentException("At least one object must implement IComparable.");
    }
}
