package com.aspose.note.internal.diagnostics;

/**
 * Debug checks of the ported runtime: active only when Java assertions are enabled (-ea), as the
 * runtime's Debug class is only active in debug builds.
 */
public class Debug {
    protected Debug() {
    }

    /**
     * Does nothing unless assertions are enabled with -ea; then a false condition throws
     * AssertionError.
     */
    public static void assertTrue(boolean condition) {
        assert condition : "Assertion failed.";
    }

    public static void assertTrue(boolean condition, String message) {
        assert condition : message;
    }

    public static void check(boolean condition) {
        assert condition : "Assertion failed.";
    }

    public static void check(boolean condition, String message) {
        assert condition : message;
    }

    /**
     * Without -ea this returns normally, so callers must not rely on it to stop execution.
     */
    public static void fail(String message) {
        assert false : message;
    }
}
