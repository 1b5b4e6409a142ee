package com.aspose.note.internal.convert;

public interface DeepCloneable<T> {
}
