package com.aspose.note.internal.sources;

public class SourceRenderer {
}
