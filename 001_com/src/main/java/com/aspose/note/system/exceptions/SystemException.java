package com.aspose.note.system.exceptions;

/**
 * Extends Exception, so it and every subclass here are checked.
 */
public class SystemException extends Exception {
    public SystemException() {
        super("System error.");
    }

    public SystemException(String message) {
        super(message);
    }

    public SystemException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
