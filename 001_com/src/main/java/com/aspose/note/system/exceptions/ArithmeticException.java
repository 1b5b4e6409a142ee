package com.aspose.note.system.exceptions;

/**
 * Unchecked, through the library's Exception base.
 */
public class ArithmeticException extends SystemException {
    public ArithmeticException() {
        super("Overflow or underflow in the arithmetic operation.");
    }

    public ArithmeticException(String message) {
        super(message);
    }

    public ArithmeticException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
