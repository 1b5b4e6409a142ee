package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.collections.IEnumerator;

/**
 * Typed enumerator (a Java Iterator). Disposing releases nothing unless an implementation holds
 * resources.
 */
public interface IGenericEnumerator<T> extends IEnumerator<T> {
    /**
     * Does nothing by default, so calling it repeatedly has no effect.
     */
    default void dispose() {
    }
}
