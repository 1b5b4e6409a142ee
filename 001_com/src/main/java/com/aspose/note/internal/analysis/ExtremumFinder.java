package com.aspose.note.internal.analysis;

/**
 * Position of the smallest value of a list.
 */
public class ExtremumFinder {
    protected ExtremumFinder() {
    }

    /** Writes into index[0] the position of the first smallest value (0 for an empty list). */
    public static void findExtremum(java.util.List<Double> values, int[] index) {
        int best = 0;
        for (int i = 1; i < values.size(); i++) {
            // Strict less-than keeps the first of equal minima, and a NaN at position 0 is never
            // replaced.
            if (values.get(i) < values.get(best)) {
                best = i;
            }
        }
        index[0] = best;
    }
}
