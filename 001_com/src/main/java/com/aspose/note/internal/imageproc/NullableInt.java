package com.aspose.note.internal.imageproc;

/**
 * An int that may be absent (a count that a failed read could not give).
 */
public class NullableInt {
    public boolean hasValue;
    /**
     * Meaningful only when hasValue is true; it is 0 by default.
     */
    public int value;
}
