package com.aspose.note.internal.comparison;

import com.aspose.note.internal.drawing.RectF;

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

    /**
     * How far two boxes share their vertical extent: the common height over the smaller height
     * (1 when one lies within the other's rows, 0 when they don't meet or one is empty). Text runs
     * of one line score high.
     */
    public static float overlapRatio(RectF a, RectF b) {
        return sharedRatio(a.getTop(), a.getBottom(), b.getTop(), b.getBottom());
    }

    /**
     * How far two boxes share their horizontal extent: the common width over the smaller width.
     * Lines of one column score high.
     */
    public static float alignmentRatio(RectF a, RectF b) {
        return sharedRatio(a.getLeft(), a.getRight(), b.getLeft(), b.getRight());
    }

    private static float sharedRatio(float start1, float end1, float start2, float end2) {
        float smaller = Math.min(end1 - start1, end2 - start2);
        if (smaller <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(end1, end2) - Math.max(start1, start2)) / smaller;
    }
}
