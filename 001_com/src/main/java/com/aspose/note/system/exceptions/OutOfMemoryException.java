package com.aspose.note.system.exceptions;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed default message.
 */
public class OutOfMemoryException extends SystemException {
    public OutOfMemoryException() {
        super("Insufficient memory to continue the execution of the program.");
    }

    public OutOfMemoryException(String message) {
        super(message);
    }

    public OutOfMemoryException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
