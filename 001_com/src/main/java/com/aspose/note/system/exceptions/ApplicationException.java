package com.aspose.note.system.exceptions;

/**
 * Extends the library's unchecked Exception, not java.lang.Exception.
 */
public class ApplicationException extends Exception {
    public ApplicationException() {
        super("Error in the application.");
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
