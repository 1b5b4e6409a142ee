package com.aspose.note.system.exceptions;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed default message.
 */
public class FormatException extends SystemException {
    public FormatException() {
        super("One of the identified items was in an invalid format.");
    }

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
