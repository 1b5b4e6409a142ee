package com.aspose.note.internal.imageproc;

/**
 * The outcome of a decoding step: whether it succeeded, the count or code it produced and, on
 * failure, the error.
 */
public class OperationResult {
    public boolean succeeded;
    public int value;
    /**
     * Meaningful only when succeeded is false; null by default.
     */
    public String error;
}
