package com.aspose.note.internal.runtime;

import com.aspose.note.internal.functional.Struct;

/**
 * A value with its own equality, ported from a struct: Clone and CloneTo copy it memberwise
 * unless the class gives its own.
 */
public interface Equatable<T> {
    /**
     * A class replaces this memberwise copy by giving its own Clone.
     */
    default Object Clone() {
        return Struct.memberwiseClone(this);
    }

    default void CloneTo(Object target) {
        Struct.copyFields(this, target);
    }
}
