package com.aspose.note.internal.parsing;

public class ReaderFactory {
}
