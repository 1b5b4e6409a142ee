package com.aspose.note.system.exceptions.IO;

/**
 * Checked, as it extends SystemException; the base of the exceptions in this package.
 */
public class IOException extends com.aspose.note.system.exceptions.SystemException {
    public IOException() {
        super("I/O error occurred.");
    }

    public IOException(String message) {
        super(message);
    }

    public IOException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
