package com.aspose.note.internal.runtime;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public class ReflectionHelper extends com.aspose.note.internal.core.ReflectionHelper {
}
