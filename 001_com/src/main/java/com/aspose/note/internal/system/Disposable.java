package com.aspose.note.internal.system;

/**
 * An object holding resources that dispose releases.
 */
public interface Disposable {
    /**
     * Releases what the object holds. The interface sets no rule for repeated calls.
     */
    void dispose();
}
