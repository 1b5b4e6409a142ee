package com.aspose.note.internal.functional;

public abstract class MulticastEvent<T> {
}
