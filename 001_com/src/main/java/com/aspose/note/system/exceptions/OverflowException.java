package com.aspose.note.system.exceptions;

/**
 * Each constructor passes its message, or a fixed overflow text, to ArithmeticException unchanged.
 */
public class OverflowException extends ArithmeticException {
    public OverflowException() {
        super("Arithmetic operation resulted in an overflow.");
    }

    public OverflowException(String message) {
        super(message);
    }

    public OverflowException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
