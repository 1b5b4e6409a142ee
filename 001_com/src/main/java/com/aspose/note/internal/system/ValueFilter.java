package com.aspose.note.internal.system;

public abstract class ValueFilter<T> {
}
