package com.aspose.note.internal.functional;

public class Ref<T> {
}
