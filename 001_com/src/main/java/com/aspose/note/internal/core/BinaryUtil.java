package com.aspose.note.internal.core;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public class BinaryUtil extends com.aspose.note.internal.common.BinaryUtil {
}
