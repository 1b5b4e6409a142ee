package com.aspose.note.internal.content;

/**
 * Receives the progress of a page export.
 */
public interface ProgressCallback {
    /**
     * The event's fields are final, so it can be kept after the call returns.
     */
    void report(ProgressEvent progress);
}
