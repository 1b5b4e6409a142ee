package com.aspose.note.internal.convert;

public class Int16HexFormatter {
}
