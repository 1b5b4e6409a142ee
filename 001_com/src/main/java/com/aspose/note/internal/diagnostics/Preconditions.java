package com.aspose.note.internal.diagnostics;

/**
 * A check on input that always runs; same as Assert.isTrue.
 */
public class Preconditions {
    /**
     * Static-only holder; the constructor is protected, so subclasses can still be made.
     */
    protected Preconditions() {
    }

    public static void check(boolean condition, String message) {
        // Unlike Debug.check, this does not depend on -ea.
        Assert.isTrue(condition, message);
    }
}
