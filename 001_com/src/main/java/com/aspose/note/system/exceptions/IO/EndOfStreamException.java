package com.aspose.note.system.exceptions.IO;

/**
 * Checked, through IOException of this package; the no-argument form uses a fixed message.
 */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unable to read beyond the end of the stream.");
    }

    public EndOfStreamException(String message) {
        super(message);
    }

    public EndOfStreamException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
