package com.aspose.note.internal.convert;

public abstract class Predicate<T> {
}
