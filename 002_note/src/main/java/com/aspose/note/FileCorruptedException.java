package com.aspose.note;

/**
 * Indicates that document being saved or loaded is corrupted or damaged.
 */
@SuppressWarnings("serial")
public class FileCorruptedException extends com.aspose.note.system.exceptions.Exception {
    /**
     * Initializes a new instance of the <see cref="FileCorruptedException"/> class.
     * @param message A message that describes the error.
     */
    FileCorruptedException(String message) {
        // Constructors are package-private, so only library code raises this exception.
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="FileCorruptedException"/> class.
     * @param message A message that describes the error.
     * @param innerException The exception that is the cause of the current exception.
     */
    FileCorruptedException(String message, com.aspose.note.system.exceptions.Exception innerException) {
        super(message, innerException);
    }

    /**
     * Creates the exception with no message.
     */
    FileCorruptedException() {

    }
}
