package com.aspose.note.internal;

/**
 * Represents an exception which is thrown when the API tries writing or reading an unsupported file format.
 */
public class UnsupportedFileFormatException extends com.aspose.note.system.exceptions.Exception {
    /**
     * The constructors are package-private; other code obtains this exception through
     * ExceptionFactory.
     */
    UnsupportedFileFormatException(String message) {
        super(message);
    }

    UnsupportedFileFormatException(String message, com.aspose.note.system.exceptions.Exception innerException) {
        super(message, innerException);
    }

    UnsupportedFileFormatException() {
    }
}
