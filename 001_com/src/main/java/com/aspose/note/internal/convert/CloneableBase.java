package com.aspose.note.internal.convert;

/**
 * Base of copyable values: Clone gives a copy, CloneTo writes this value into another.
 */
public abstract class CloneableBase<T> {
    public abstract T Clone();

    /**
     * This lets a caller fill an existing instance instead of taking the new one Clone makes.
     */
    public abstract void CloneTo(T target);
}
