package com.aspose.note.internal.core;

public interface IEquatable<T> {
}
