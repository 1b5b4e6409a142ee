package com.aspose.note.internal;

/**
 * Represents an exception which is thrown when the API tries saving to an unsupported file format.
 */
public class UnsupportedSaveFormatException extends com.aspose.note.system.exceptions.Exception {
    /**
     * The constructors are package-private; ExceptionFactory.createUnsupportedSaveFormat creates
     * it.
     */
    UnsupportedSaveFormatException(String message) {
        super(message);
    }

    UnsupportedSaveFormatException(String message, com.aspose.note.system.exceptions.Exception innerException) {
        super(message, innerException);
    }

    UnsupportedSaveFormatException() {
    }
}
