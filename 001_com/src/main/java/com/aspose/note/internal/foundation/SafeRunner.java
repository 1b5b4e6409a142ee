package com.aspose.note.internal.foundation;

import com.aspose.note.system.exceptions.IO.IOException;

/**
 * Runs an I/O action, turning a Java IOException into the runtime's unchecked IOException.
 */
public class SafeRunner {
    /** The action to run. */
    public interface Action {
        void run() throws java.io.IOException;
    }

    protected SafeRunner() {
    }

    public static void execute(Action action) {
        try {
            action.run();
        } catch (java.io.IOException e) {
            // The message and cause are kept; unchecked exceptions pass through as they are.
            throw new IOException(e.getMessage(), e);
        }
    }
}
