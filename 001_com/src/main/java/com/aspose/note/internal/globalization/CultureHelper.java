package com.aspose.note.internal.globalization;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public class CultureHelper extends com.aspose.note.internal.Resources.CultureHelper {
}
