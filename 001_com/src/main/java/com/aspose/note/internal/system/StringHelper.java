package com.aspose.note.internal.system;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public class StringHelper extends com.aspose.note.internal.convert.StringHelper {
}
