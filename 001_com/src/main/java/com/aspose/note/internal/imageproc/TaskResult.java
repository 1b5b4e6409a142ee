package com.aspose.note.internal.imageproc;

/**
 * The already finished result of a read that callers take with getResult() (the runtime's
 * value task: these reads complete synchronously).
 */
public final class TaskResult<T> {
    private final T result;

    private TaskResult(T result) {
        this.result = result;
    }

    /**
     * Wraps the value as given, null included; getResult hands back that same reference.
     */
    public static <T> TaskResult<T> of(T result) {
        return new TaskResult<T>(result);
    }

    public T getResult() {
        return result;
    }
}
