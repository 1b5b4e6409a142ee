package com.aspose.note.internal.imageproc;

/**
 * The outcome of reading one code or block: whether it succeeded, the value read and, on
 * failure, why.
 */
public class ReadResult {
    public boolean success;
    public int value;
    public String message;

    public ReadResult copy() {
        // message is shared rather than copied; Java strings cannot change.
        ReadResult copy = new ReadResult();
        copy.success = success;
        copy.value = value;
        copy.message = message;
        return copy;
    }
}
