package com.aspose.note.internal.reflection;

public abstract class EnumBuilder {
}
