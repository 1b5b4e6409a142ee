package com.aspose.note.internal.numbers;

public class DoubleParser {
}
