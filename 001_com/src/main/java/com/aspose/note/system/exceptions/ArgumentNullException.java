package com.aspose.note.system.exceptions;

/**
 * A null reference was passed where a value is required.
 */
public class ArgumentNullException extends ArgumentException {
    public ArgumentNullException() {
        super("Value cannot be null.");
    }

    public ArgumentNullException(String paramName) {
        super("Value cannot be null.", paramName);
    }

    /**
     * The parameter name comes first here, unlike in the message-and-cause constructor.
     */
    public ArgumentNullException(String paramName, String message) {
        super(message, paramName);
    }

    /**
     * No parameter name is recorded.
     */
    public ArgumentNullException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
