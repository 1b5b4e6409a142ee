package com.aspose.note.internal.lang;

public abstract class Comparer<T> {
}
