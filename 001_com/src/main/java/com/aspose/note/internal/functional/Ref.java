package com.aspose.note.internal.functional;

/**
 * A mutable box for a value passed by reference (C# ref/out); same as internal.Holder.
 */
public class Ref<T> extends com.aspose.note.internal.Holder<T> {
    public Ref() {
    }

    public Ref(T value) {
        // Behaves as Holder; only the name differs.
        super(value);
    }
}
