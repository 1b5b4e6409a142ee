package com.aspose.note.internal.memory;

public class ByteBuffers {
}
