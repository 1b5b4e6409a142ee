package com.aspose.note.system.exceptions.IO;

/**
 * Checked, through IOException of this package; the no-argument form uses a fixed message.
 */
public class FileNotFoundException extends IOException {
    public FileNotFoundException() {
        super("Unable to find the specified file.");
    }

    public FileNotFoundException(String message) {
        super(message);
    }

    public FileNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
