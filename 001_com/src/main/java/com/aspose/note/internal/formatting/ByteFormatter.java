package com.aspose.note.internal.formatting;

/**
 * Alias of the number formatter for callers that name it in this package; see tools/canonical.md.
 */
public class ByteFormatter extends com.aspose.note.internal.primitives.ByteFormatter {
}
