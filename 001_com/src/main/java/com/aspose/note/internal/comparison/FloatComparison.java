package com.aspose.note.internal.comparison;

/**
 * Tolerant comparison of layout measures.
 */
public class FloatComparison {
    /** Default tolerance of areEqual: measures this close are the same position. */
    public static final float EPSILON = 1e-4f;

    protected FloatComparison() {
    }

    public static boolean areEqual(float a, float b) {
        return areClose(a, b, EPSILON);
    }

    /** Whether a and b differ by at most the tolerance. */
    public static boolean areClose(float a, float b, float tolerance) {
        return a == b || Math.abs(a - b) <= tolerance;
    }
}
