package com.aspose.note.internal;

/**
 * A mutable box for a value passed by reference (C# ref/out).
 */
public class Holder<T> {
    /**
     * Public field: get and set behave like direct access. It holds null until set.
     */
    public T value;

    public Holder() {
    }

    public Holder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
