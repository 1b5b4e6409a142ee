package com.aspose.note.internal.threading;

import com.aspose.note.internal.convert.AsyncResult;
import com.aspose.note.internal.dispatch.Dispatcher;

/**
 * Starts tasks and waits for them; see dispatch.Dispatcher.
 */
public class TaskRunner {
    protected TaskRunner() {
    }

    public static AsyncResult run(TaskBody body) {
        // Returns the handle that waitFor needs together with the same delegate.
        return Dispatcher.begin(body);
    }

    /** Waits for the task and rethrows what it threw. */
    public static void waitFor(Object delegate, AsyncResult result) {
        Dispatcher.end(delegate, result);
    }
}
