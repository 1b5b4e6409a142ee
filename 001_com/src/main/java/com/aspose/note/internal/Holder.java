package com.aspose.note.internal;

public class Holder<T> {
}
