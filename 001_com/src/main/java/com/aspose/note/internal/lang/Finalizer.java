package com.aspose.note.internal.lang;

/**
 * Finalizer hint; same as common.GC.suppressFinalize.
 */
public class Finalizer {
    protected Finalizer() {
    }

    /**
     * Passes the value unchanged to GC.suppressFinalize.
     */
    public static void suppress(Object value) {
        com.aspose.note.internal.common.GC.suppressFinalize(value);
    }
}
