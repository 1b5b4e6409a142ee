package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.collections.IEnumerator;

import java.util.Iterator;

/**
 * Typed enumerator: a Java Iterator that is also an untyped IEnumerator.
 */
public interface IGenericEnumerator<T> extends Iterator<T>, IEnumerator {
    T next();
}
