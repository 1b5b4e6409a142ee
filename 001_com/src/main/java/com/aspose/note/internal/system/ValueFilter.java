package com.aspose.note.internal.system;

/**
 * A condition on values, for searches.
 */
public abstract class ValueFilter<T> {
    /**
     * Returns true when value meets the condition.
     */
    public abstract boolean accept(T value);
}
