package com.aspose.note.internal.convert;

/**
 * The handle of a pinned array (GCHandle.FromIntPtr): of(pointer).get() gives the array a
 * Handle points at.
 */
public class ArrayHandles {
    private final Object target;

    private ArrayHandles(Object target) {
        this.target = target;
    }

    public static ArrayHandles of(Object pointer) {
        // A Handle gives its target and any other value, null included, is kept as it is.
        return new ArrayHandles(pointer instanceof Handle ? ((Handle) pointer).getTarget() : pointer);
    }

    public Object get() {
        return target;
    }
}
