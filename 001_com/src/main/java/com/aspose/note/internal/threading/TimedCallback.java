package com.aspose.note.internal.threading;

/**
 * What runs when a registered wait completes or times out.
 */
public abstract class TimedCallback {
    /**
     * timedOut is true when the due time passed before the object was signaled.
     */
    public abstract void invoke(Object state, boolean timedOut);
}
