package com.aspose.note.internal.lang;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public class ColorMath extends com.aspose.note.internal.util.ColorMath {
}
