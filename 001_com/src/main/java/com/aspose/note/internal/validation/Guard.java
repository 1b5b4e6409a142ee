package com.aspose.note.internal.validation;

import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Argument checks.
 */
public class Guard {
    /**
     * Protected rather than private, so the class can still be extended; all members are static.
     */
    protected Guard() {
    }

    /** Fails with ArgumentNullException naming the parameter when the value is null. */
    public static void notNull(Object value, String paramName) {
        if (value == null) {
            throw new ArgumentNullException(paramName);
        }
    }
}
