package com.aspose.note.internal;

/**
 * Alias of the runtime helper for callers that name it in this package.
 */
public class CultureInfo extends com.aspose.note.internal.Resources.CultureInfo {
    /**
     * Both constructors pass their argument straight to the base class.
     */
    public CultureInfo(String name) {
        super(name);
    }

    public CultureInfo(int lcid) {
        super(lcid);
    }
}
