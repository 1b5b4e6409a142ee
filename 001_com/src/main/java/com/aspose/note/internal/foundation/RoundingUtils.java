package com.aspose.note.internal.foundation;

/**
 * Rounding to int as the ported runtime's Math.Round does: to the nearest whole number, halves to even.
 */
public class RoundingUtils {
    protected RoundingUtils() {
    }

    public static int round(double value) {
        // 2.5 gives 2, 3.5 gives 4, -2.5 gives -2.
        return (int) Math.rint(value);
    }
}
