package com.aspose.note.system.collections;

/**
 * A sequence usable in for-each loops; the untyped collections use it raw (Object elements),
 * typed ones through IGenericEnumerable.
 */
public interface IEnumerable<T> extends Iterable<T> {
    IEnumerator<T> iterator();
}
