package com.aspose.note.internal.util;

/**
 * Sequence helpers; same as internal.layout.CollectionHelper, plus the position of an item.
 */
public class CollectionUtils extends com.aspose.note.internal.layout.CollectionHelper {
    /** Position of the item in the sequence, or -1. */
    public static <T> int indexOf(Iterable<? extends T> source, T item) {
        int i = 0;
        for (T x : source) {
            // Objects.equals matches a null item to null elements. The first match wins.
            if (java.util.Objects.equals(x, item)) {
                return i;
            }
            i++;
        }
        return -1;
    }
}
