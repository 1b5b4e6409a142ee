package com.aspose.note.internal.lang;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public interface Equatable<T> extends com.aspose.note.internal.runtime.Equatable<T> {
}
