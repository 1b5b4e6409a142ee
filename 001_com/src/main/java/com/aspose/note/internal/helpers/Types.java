package com.aspose.note.internal.helpers;

/**
 * Equality of primitive values.
 */
public class Types {
    protected Types() {
    }

    /**
     * Compares by value; int and short arguments widen to long first.
     */
    public static boolean isEqual(long a, long b) {
        return a == b;
    }
}
