package com.aspose.note.system.exceptions;

/**
 * Checked, as it extends SystemException; the no-argument form uses a fixed message.
 */
public class NotSupportedException extends SystemException {
    public NotSupportedException() {
        super("Specified method is not supported.");
    }

    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
