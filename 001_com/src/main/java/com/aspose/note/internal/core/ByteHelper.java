package com.aspose.note.internal.core;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public class ByteHelper extends com.aspose.note.internal.convert.ByteHelper {
}
