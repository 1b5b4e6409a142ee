package com.aspose.note.system.exceptions;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed default message.
 */
public class NotImplementedException extends SystemException {
    public NotImplementedException() {
        super("The method or operation is not implemented.");
    }

    public NotImplementedException(String message) {
        super(message);
    }

    public NotImplementedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
