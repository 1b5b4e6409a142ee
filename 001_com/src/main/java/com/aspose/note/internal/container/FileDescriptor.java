package com.aspose.note.internal.container;

public class FileDescriptor {
}
