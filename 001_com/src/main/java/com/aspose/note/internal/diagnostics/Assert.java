package com.aspose.note.internal.diagnostics;

import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * A check on data being read or written that always runs: a false condition fails with the message.
 */
public class Assert {
    protected Assert() {
    }

    public static void isTrue(boolean condition, String message) {
        if (!condition) {
            // The check runs whether or not Java assertions are enabled, unlike Contract.requires.
            throw new InvalidOperationException(message);
        }
    }
}
