package com.aspose.note.internal.core;

/**
 * Where a task runs. The default scheduler runs a task in the thread that starts it
 * (see threading.TaskRunner).
 */
public class TaskScheduler {
    /**
     * There is one shared instance, and getDefault always returns this same object.
     */
    public static final TaskScheduler DEFAULT = new TaskScheduler();

    public static TaskScheduler getDefault() {
        return DEFAULT;
    }
}
