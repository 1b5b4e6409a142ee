package com.aspose.note.system.exceptions.Threading;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed "invalid state"
 * message.
 */
public class ThreadStateException extends com.aspose.note.system.exceptions.SystemException {
    public ThreadStateException() {
        super("Thread was in an invalid state for the operation being executed.");
    }

    public ThreadStateException(String message) {
        super(message);
    }

    public ThreadStateException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
