package com.aspose.note.system.collections;

import com.aspose.note.system.exceptions.NotSupportedException;

/**
 * Walks a collection; Java style hasNext/next. Reset is optional, as in the runtime it ports.
 */
public interface IEnumerator {
    boolean hasNext();

    Object next();

    default void reset() {
        throw new NotSupportedException();
    }
}
