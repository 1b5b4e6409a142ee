package com.aspose.note.internal.geometry2;

/**
 * Thrown when walking or painting the node tree fails; it ends the traversal.
 */
public class RenderException extends RuntimeException {
    public RenderException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so its stack trace survives.
     */
    public RenderException(String message, Throwable cause) {
        super(message, cause);
    }
}
