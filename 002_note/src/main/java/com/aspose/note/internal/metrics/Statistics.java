package com.aspose.note.internal.metrics;

import java.util.List;

/**
 * Simple statistics of measured values.
 */
public class Statistics
{
    /**
     * The mean of the values, 0 for none.
     */
    public static double average(List<Double> values)
    {
        if (values.isEmpty())
        {
            // Returns 0 here rather than 0 / 0 = NaN. Elements must not be null, since unboxing
            // null throws. Example: 1, 2 and 4 give 7 / 3 ≈ 2.33.
            return 0;
        }
        double sum = 0;
        for (Double value : values)
        {
            sum += value;
        }
        return sum / values.size();
    }
}
