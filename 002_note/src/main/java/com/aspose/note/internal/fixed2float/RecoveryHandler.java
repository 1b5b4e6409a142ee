/*
 * Supplies a replacement for a failed page, given its index and the failure.
 */
package com.aspose.note.internal.fixed2float;

public interface RecoveryHandler {
    Object recover(int source, Throwable target);
}
