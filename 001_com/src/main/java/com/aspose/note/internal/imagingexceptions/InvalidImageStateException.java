/*
 * ImagingException subtype that callers can catch separately; it takes a message and optionally a
 * library Exception cause.
 */
package com.aspose.note.internal.imagingexceptions;

import com.aspose.note.system.exceptions.Exception;

public class InvalidImageStateException extends ImagingException {
    public InvalidImageStateException(String message) {
        super(message);
    }

    public InvalidImageStateException(String message, Exception exc) {
        super(message, exc);
    }
}
