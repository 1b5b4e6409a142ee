package com.aspose.note.internal.reflection;

public class MethodRecord {
}
