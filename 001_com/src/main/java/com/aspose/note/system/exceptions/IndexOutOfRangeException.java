package com.aspose.note.system.exceptions;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed default message.
 */
public class IndexOutOfRangeException extends SystemException {
    public IndexOutOfRangeException() {
        super("Index was outside the bounds of the array.");
    }

    public IndexOutOfRangeException(String message) {
        super(message);
    }

    public IndexOutOfRangeException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
