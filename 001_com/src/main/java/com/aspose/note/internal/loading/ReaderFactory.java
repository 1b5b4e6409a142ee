package com.aspose.note.internal.loading;

public class ReaderFactory {
}
