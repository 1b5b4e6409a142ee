package com.aspose.note.internal.fixed2float;

import java.util.Arrays;

/**
 * Sorts positions instead of values.
 */
public class IndexSorter
{
    /**
     * The indices of the values in ascending order of value (equal values keep their order).
     */
    public static int[] sortIndices(float[] values)
    {
        // Boxed indices are used because Arrays.sort with a comparator takes objects only. That
        // object sort is stable, so equal values keep their order.
        Integer[] order = new Integer[values.length];
        for (int i = 0; i < order.length; i++)
        {
            order[i] = i;
        }
        // Float.compare orders NaN after every number and -0.0 before 0.0.
        Arrays.sort(order, (a, b) -> Float.compare(values[a], values[b]));
        int[] result = new int[order.length];
        for (int i = 0; i < order.length; i++)
        {
            result[i] = order[i];
        }
        return result;
    }
}
