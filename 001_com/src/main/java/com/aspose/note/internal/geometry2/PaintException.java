package com.aspose.note.internal.geometry2;

/**
 * Thrown when walking or painting the node tree fails; it ends the traversal.
 */
public class PaintException extends RuntimeException {
    public PaintException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public PaintException(String message, Throwable cause) {
        super(message, cause);
    }
}
