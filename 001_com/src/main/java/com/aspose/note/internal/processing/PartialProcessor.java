package com.aspose.note.internal.processing;

public class PartialProcessor {
}
