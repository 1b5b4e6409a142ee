package com.aspose.note.internal.foundation;

import com.aspose.note.system.exceptions.IO.IOException;

/**
 * Runs an I/O function, turning a Java IOException into the runtime's unchecked IOException.
 */
public class SafeExecutor {
    /** The function to run. */
    public interface Action {
        Object invoke() throws java.io.IOException;
    }

    protected SafeExecutor() {
    }

    public static Object execute(Action action) {
        try {
            return action.invoke();
        } catch (java.io.IOException e) {
            // The message and cause are kept; unchecked exceptions pass through as they are.
            throw new IOException(e.getMessage(), e);
        }
    }
}
