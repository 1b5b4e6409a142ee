package com.aspose.note.internal.convert;

/**
 * A native handle value or a handle to an object, passed through opaque to the callers.
 */
public class NativePointer {
    /**
     * A bare handle with value 0. new NativePointer((Object) null) also has value 0 and no target,
     * so it equals ZERO.
     */
    public static final NativePointer ZERO = new NativePointer(0L);

    private final Handle handle;

    public NativePointer(long value) {
        this.handle = new Handle(value);
    }

    public NativePointer(Object target) {
        this.handle = new Handle(target);
    }

    public Handle toHandle() {
        return handle;
    }

    @Override
    public boolean equals(Object obj) {
        // Targets are compared by identity, and the numbers must also match, so a bare handle and
        // an object handle with the same number are not equal.
        return obj instanceof NativePointer && ((NativePointer) obj).handle.getTarget() == handle.getTarget()
                && ((NativePointer) obj).handle.toInt64() == handle.toInt64();
    }

    @Override
    public int hashCode() {
        // The hash uses the number alone, which keeps it consistent with equals because equal
        // pointers share their number.
        return Long.hashCode(handle.toInt64());
    }
}
