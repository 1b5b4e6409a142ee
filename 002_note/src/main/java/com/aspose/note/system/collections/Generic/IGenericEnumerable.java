package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.collections.IEnumerable;

/**
 * Typed sequence; usable in for-each loops.
 */
public interface IGenericEnumerable<T> extends IEnumerable<T> {
    /**
     * Returns the typed enumerator, so callers can also dispose it.
     */
    IGenericEnumerator<T> iterator();
}
