package com.aspose.note.system.exceptions;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed default message.
 */
public class NullReferenceException extends SystemException {
    public NullReferenceException() {
        super("Object reference not set to an instance of an object.");
    }

    public NullReferenceException(String message) {
        super(message);
    }

    public NullReferenceException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
