package com.aspose.note.internal.diagnostics;

/**
 * Code contracts of the ported runtime: checked only when Java assertions are enabled (-ea).
 */
public class Contract {
    protected Contract() {
    }

    public static void requires(boolean condition, String message) {
        // With assertions disabled, a false condition passes silently. With -ea, it throws
        // AssertionError.
        assert condition : message;
    }
}
