package com.aspose.note.internal.core;

/**
 * Alias of convert.Int64Helper for callers that name it in this package.
 */
public class LongHelper extends com.aspose.note.internal.convert.Int64Helper {
}
