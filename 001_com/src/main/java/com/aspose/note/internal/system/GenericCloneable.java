package com.aspose.note.internal.system;

public interface GenericCloneable<T> {
}
