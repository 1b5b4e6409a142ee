package com.aspose.note.internal.convert;

public interface Copyable<T> {
}
