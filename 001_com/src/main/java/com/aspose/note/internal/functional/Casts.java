package com.aspose.note.internal.functional;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public class Casts extends com.aspose.note.internal.Casts {
}
