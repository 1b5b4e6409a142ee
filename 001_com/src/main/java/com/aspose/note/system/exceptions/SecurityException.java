package com.aspose.note.system.exceptions;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed message.
 */
public class SecurityException extends SystemException {
    public SecurityException() {
        super("Security error.");
    }

    public SecurityException(String message) {
        super(message);
    }

    public SecurityException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
