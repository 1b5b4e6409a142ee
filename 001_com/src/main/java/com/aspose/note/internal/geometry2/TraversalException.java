package com.aspose.note.internal.geometry2;

/**
 * Thrown when walking or painting the node tree fails; it ends the traversal.
 */
public class TraversalException extends RuntimeException {
    public TraversalException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so its stack trace survives.
     */
    public TraversalException(String message, Throwable cause) {
        super(message, cause);
    }
}
