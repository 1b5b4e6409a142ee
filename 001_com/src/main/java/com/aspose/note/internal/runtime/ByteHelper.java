package com.aspose.note.internal.runtime;

/**
 * Alias of the runtime helper for callers that name it in this package; see tools/canonical.md.
 */
public class ByteHelper extends com.aspose.note.internal.convert.ByteHelper {
}
