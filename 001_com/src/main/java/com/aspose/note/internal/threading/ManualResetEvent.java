package com.aspose.note.internal.threading;

/**
 * A {@link ResetEvent}
 * with a system threading constant of manual reset.
 * <p>
 * The {@link ManualResetEvent} class represents a thread synchronization
 * event that, when signaled, must be reset manually.
 * This class cannot be inherited.
 */
public final class ManualResetEvent extends ResetEvent {
    /**
     * Initializes a new instance of the {@link ManualResetEvent}
     * class with a Boolean value indicating whether to set the initial state to signaled.
     *
     * @param initialState true to set the initial state to signaled; false to set it to nonsignaled.
     */
    public ManualResetEvent(boolean initialState) {
        // Mode 1 is manual reset in ResetEvent's numbering, where 0 is auto reset.
        super(initialState, 1);
    }
}
