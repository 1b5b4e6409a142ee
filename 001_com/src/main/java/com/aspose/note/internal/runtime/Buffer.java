package com.aspose.note.internal.runtime;

/**
 * Alias of core.Buffer for callers that name it in this package.
 */
public class Buffer extends com.aspose.note.internal.core.Buffer {
}
