package com.aspose.note.internal.runtime;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public class ByteCompareHelper extends com.aspose.note.internal.lang.ByteCompareHelper {
}
