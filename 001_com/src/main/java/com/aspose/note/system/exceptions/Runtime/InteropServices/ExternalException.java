package com.aspose.note.system.exceptions.Runtime.InteropServices;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed default message.
 */
public class ExternalException extends com.aspose.note.system.exceptions.SystemException {
    public ExternalException() {
        super("External component has thrown an exception.");
    }

    public ExternalException(String message) {
        super(message);
    }

    public ExternalException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
