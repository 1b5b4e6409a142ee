package com.aspose.note.internal.threading;

import com.aspose.note.internal.core.TaskScheduler;
import com.aspose.note.internal.dispatch.Callback;

/**
 * The body of a task started by TaskRunner: the delegate's work (run), its scheduler and state.
 */
public abstract class TaskBody extends Callback {
    private final TaskScheduler scheduler;

    public TaskBody(Object delegate, TaskScheduler scheduler, Object state) {
        // The second Callback argument is always null for task bodies. The scheduler is kept here
        // instead.
        super(delegate, null, state);
        this.scheduler = scheduler;
    }

    public TaskScheduler getScheduler() {
        return scheduler;
    }
}
