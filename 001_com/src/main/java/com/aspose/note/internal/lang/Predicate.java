package com.aspose.note.internal.lang;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public abstract class Predicate<T> extends com.aspose.note.internal.convert.Predicate<T> {
}
