package com.aspose.note.internal.primitives;

public class ByteFormatter {
}
