package com.aspose.note.internal.conversion;

public class PageConverter {
}
