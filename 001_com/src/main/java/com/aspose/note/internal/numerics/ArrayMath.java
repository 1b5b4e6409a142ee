package com.aspose.note.internal.numerics;

/**
 * Position of the smallest value of an array.
 */
public class ArrayMath {
    protected ArrayMath() {
    }

    /** Writes into index[0] the position of the first smallest value (0 for an empty array). */
    public static void indexOfMinimum(double[] values, int[] index) {
        int best = 0;
        for (int i = 1; i < values.length; i++) {
            // The strict comparison keeps the first of equal minimums, so {3, 1, 1} gives 1.
            if (values[i] < values[best]) {
                best = i;
            }
        }
        index[0] = best;
    }
}
