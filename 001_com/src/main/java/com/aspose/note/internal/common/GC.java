package com.aspose.note.internal.common;

/**
 * Garbage-collector hints of the ported runtime. Java objects here have no finalizers to suppress,
 * so the hint needs no action.
 */
public class GC {
    protected GC() {
    }

    public static void suppressFinalize(Object value) {
        // A null argument still throws NullPointerException, with message obj.
        java.util.Objects.requireNonNull(value, "obj");
    }
}
