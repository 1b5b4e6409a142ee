package com.aspose.note.internal.builder;

public class FileDataVisitor {
}
