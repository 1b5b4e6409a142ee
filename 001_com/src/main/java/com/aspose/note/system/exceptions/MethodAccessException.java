package com.aspose.note.system.exceptions;

/**
 * Checked, as it extends SystemException; the no-argument form uses a fixed message.
 */
public class MethodAccessException extends SystemException {
    public MethodAccessException() {
        super("Attempt to access the method failed.");
    }

    public MethodAccessException(String message) {
        super(message);
    }

    public MethodAccessException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
