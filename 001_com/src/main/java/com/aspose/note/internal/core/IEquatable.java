package com.aspose.note.internal.core;

/**
 * A value with its own equality; same as runtime.Equatable.
 */
public interface IEquatable<T> extends com.aspose.note.internal.runtime.Equatable<T> {
}
