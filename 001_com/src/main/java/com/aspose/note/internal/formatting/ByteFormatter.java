package com.aspose.note.internal.formatting;

/**
 * Alias of the number formatter for callers that name it in this package.
 */
public class ByteFormatter extends com.aspose.note.internal.primitives.ByteFormatter {
}
