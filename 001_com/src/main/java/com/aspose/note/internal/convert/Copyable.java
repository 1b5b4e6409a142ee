package com.aspose.note.internal.convert;

import com.aspose.note.internal.functional.Struct;

/**
 * A value that can be copied: Clone gives a memberwise copy and CloneTo copies the fields into
 * another instance, unless the class gives its own.
 */
public interface Copyable<T> {
    /**
     * Returns Object, so callers must cast the copy back to their own type.
     */
    default Object Clone() {
        return Struct.memberwiseClone(this);
    }

    default void CloneTo(Object target) {
        Struct.copyFields(this, target);
    }
}
