package com.aspose.note.system.exceptions.Threading;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed "interrupted"
 * message.
 */
public class ThreadInterruptedException extends com.aspose.note.system.exceptions.SystemException {
    public ThreadInterruptedException() {
        super("Thread was interrupted from a waiting state.");
    }

    public ThreadInterruptedException(String message) {
        super(message);
    }

    public ThreadInterruptedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
