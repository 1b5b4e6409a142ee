/*
 * Raised when image processing cannot go on, for example when ErrorDiffusionDither gets an empty
 * buffer; it takes a message and an optional cause.
 */
package com.aspose.note.internal.imagingexceptions;

import com.aspose.note.system.exceptions.Exception;

public class ImageProcessingException extends Exception {
    public ImageProcessingException(String message)
    {
        super(message);
    }

    public ImageProcessingException(String message, Exception exc)
    {
        super(message, exc);
    }

    public ImageProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
