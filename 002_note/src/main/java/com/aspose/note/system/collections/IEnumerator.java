package com.aspose.note.system.collections;

import com.aspose.note.system.exceptions.NotSupportedException;

import java.util.Iterator;

/**
 * Walks a collection: a Java Iterator (hasNext/next); untyped collections use it raw. Reset is
 * optional, as in the runtime it ports.
 */
public interface IEnumerator<T> extends Iterator<T> {
    default void reset() {
        throw new NotSupportedException();
    }
}
