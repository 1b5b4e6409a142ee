package com.aspose.note.internal.system;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public abstract class EnumParser extends com.aspose.note.internal.core.EnumParser {
}
