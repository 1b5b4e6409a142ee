package com.aspose.note.internal.threading;

/**
 * A work item for the pool.
 */
public abstract class WorkItemCallback {
    /**
     * Receives the state object of the work item.
     */
    public abstract void invoke(Object state);
}
