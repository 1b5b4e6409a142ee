/*
 * Imaging error carrying a message and an optional cause, given either as the library's Exception
 * type or as any Throwable.
 */
package com.aspose.note.internal.imagingexceptions;

import com.aspose.note.system.exceptions.Exception;

public class ImagingException extends Exception {
    public ImagingException(String message)
    {
        super(message);
    }

    public ImagingException(String message, Exception exc)
    {
        super(message, exc);
    }

    public ImagingException(String message, Throwable cause) {
        super(message, cause);
    }
}
