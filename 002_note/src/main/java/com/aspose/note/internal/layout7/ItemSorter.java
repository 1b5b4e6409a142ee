/*
 * Sorts lists of layout elements in place by the x or y coordinate of each element's location,
 * smaller coordinates first. Collections.sort is stable, so elements with equal coordinates keep
 * their prior relative order. Both comparators reject a null element with an ArgumentException,
 * which aborts the sort.
 */
package com.aspose.note.internal.layout7;

import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.system.exceptions.ArgumentException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemSorter {

    public static void sortByLeft(final List<LayoutElement> itemsArray) {
        sortByLeft(itemsArray, 0, itemsArray.size());
    }

    public static void sortByLeft(final List<LayoutElement> itemsArray, final int i, final int howMany) {
        Collections.sort(itemsArray, new LeftComparator());
    }

    public static void sortByTop(final List<LayoutElement> itemsArray) {
        Collections.sort(itemsArray, new TopComparator());
    }

    private static class TopComparator implements Comparator {

        /**
         * Returns the sign of y1 minus y2, so an element at y 3 sorts before one at y 5
         * (difference -2 gives -1). A NaN difference fails both tests and counts as equal.
         */
        public int compareTop(final LayoutElement item1, final LayoutElement item2) {
            if (item1 != null && item2 != null) {
                float difference = item1.getLocation().getY() - item2.getLocation().getY();

                if (difference < 0f) {
                    return -1;
                } else if (difference > 0f) {
                    return 1;
                } else {
                    return 0;
                }
            }

            throw new ArgumentException("Please report exception. Error in sorting of page text.");
        }

        @Override
        public int compare(final Object x, final Object y) {
            // The raw Comparator receives Objects, so any list entry that is not a LayoutElement
            // fails the cast with ClassCastException before any comparison.
            return compareTop((LayoutElement) x, (LayoutElement) y);
        }
    }

    private static class LeftComparator implements Comparator {

        /**
         * Same sign-of-difference rule as compareTop, applied to location x.
         */
        public int compareLeft(final LayoutElement item1, final LayoutElement item2) {
            if (item1 != null && item2 != null) {
                float difference = item1.getLocation().getX() - item2.getLocation().getX();

                if (difference < 0f) {
                    return -1;
                } else if (difference > 0) {
                    return 1;
                } else {
                    return 0;
                }
            }

            throw new ArgumentException("Please report exception. Error in sorting of page text.");
        }

        @Override
        public int compare(final Object x, final Object y) {
            return compareLeft((LayoutElement) x, (LayoutElement) y);
        }

    }

}
