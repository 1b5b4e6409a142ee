package com.aspose.note.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Records an exception that was handled and not rethrown.
 */
public class ExceptionLogger {
    private static final Logger LOG = Logger.getLogger("com.aspose.note");

    protected ExceptionLogger() {
    }

    public static void log(Throwable e) {
        // Logged at FINE, so the record is hidden at the default INFO level.
        LOG.log(Level.FINE, e.getMessage(), e);
    }
}
