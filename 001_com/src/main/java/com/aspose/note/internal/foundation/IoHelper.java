package com.aspose.note.internal.foundation;

import com.aspose.note.system.exceptions.IO.IOException;

/**
 * Runs an I/O function, turning a Java IOException into the runtime's unchecked IOException.
 */
public class IoHelper {
    /** The function to run. */
    public interface IoCallable<T> {
        T call() throws java.io.IOException;
    }

    protected IoHelper() {
    }

    public static <T> T execute(IoCallable<T> action) {
        try {
            return action.call();
        } catch (java.io.IOException e) {
            // The message and cause are kept; unchecked exceptions pass through as they are.
            throw new IOException(e.getMessage(), e);
        }
    }
}
