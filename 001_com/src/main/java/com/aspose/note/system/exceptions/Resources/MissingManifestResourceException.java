package com.aspose.note.system.exceptions.Resources;

/**
 * Checked, as it extends SystemException; the no-argument form supplies a fixed "resource not
 * found" message.
 */
public class MissingManifestResourceException extends com.aspose.note.system.exceptions.SystemException {
    public MissingManifestResourceException() {
        super("Unable to find manifest resource.");
    }

    public MissingManifestResourceException(String message) {
        super(message);
    }

    public MissingManifestResourceException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
