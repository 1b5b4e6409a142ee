package com.aspose.note.internal.convert;

/**
 * A handle to an object (or a bare numeric handle without one), as a native pointer carries it.
 */
public class Handle {
    private final Object target;
    private final long value;

    public Handle(long value) {
        // A bare numeric handle has no target, so getTarget returns null.
        this.target = null;
        this.value = value;
    }

    public Handle(Object target) {
        this.target = target;
        // identityHashCode is not unique: two objects can share a value, so the number alone does
        // not identify the target.
        this.value = target == null ? 0 : System.identityHashCode(target);
    }

    /** The object the handle refers to; null for a bare numeric handle. */
    public Object getTarget() {
        return target;
    }

    public long toInt64() {
        return value;
    }
}
