package com.aspose.note.system.exceptions.Reflection;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed default message.
 */
public class AmbiguousMatchException extends com.aspose.note.system.exceptions.SystemException {
    public AmbiguousMatchException() {
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException(String message) {
        super(message);
    }

    public AmbiguousMatchException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
