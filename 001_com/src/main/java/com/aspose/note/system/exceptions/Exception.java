package com.aspose.note.system.exceptions;
/**
 * Base of the library's exceptions. Thrown without throws clauses, so it is unchecked.
 */
public class Exception extends RuntimeException {
    public Exception() {
        super();
    }

    public Exception(String message) {
        super(message);
    }

    public Exception(Throwable innerException) {
        super(innerException);
    }

    public Exception(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * The cause given to the constructor, or null.
     */
    public Throwable getInnerException() {
        return getCause();
    }
}
