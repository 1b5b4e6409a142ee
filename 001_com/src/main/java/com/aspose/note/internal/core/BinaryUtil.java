package com.aspose.note.internal.core;

/**
 * Alias of the runtime helper for callers that name it in this package; see tools/canonical.md.
 */
public class BinaryUtil extends com.aspose.note.internal.common.BinaryUtil {
}
