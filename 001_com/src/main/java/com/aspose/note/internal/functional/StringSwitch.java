package com.aspose.note.internal.functional;

/**
 * Alias of the runtime helper for callers that name it in this package; see tools/canonical.md.
 */
public class StringSwitch extends com.aspose.note.internal.lookup.StringSwitch {
}
