package com.aspose.note.internal.runtime;

public interface Equatable<T> {
}
