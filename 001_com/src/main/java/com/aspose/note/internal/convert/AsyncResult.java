package com.aspose.note.internal.convert;

/**
 * The state of one dispatched call: whether it completed, the caller's state object, and the
 * exception it ended with (rethrown by Dispatcher.end).
 */
public class AsyncResult {
    private final Object asyncState;
    private volatile boolean completed;
    private volatile RuntimeException error;
    private volatile Error fatal;

    public AsyncResult(Object asyncState) {
        this.asyncState = asyncState;
    }

    public Object getAsyncState() {
        return asyncState;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * This reports the same flag as isCompleted, so any completed call counts as finished
     * synchronously.
     */
    public boolean isCompletedSynchronously() {
        return completed;
    }

    /** Marks the call done, keeping what it threw. */
    public void complete(Throwable thrown) {
        if (thrown instanceof RuntimeException) {
            error = (RuntimeException) thrown;
        } else if (thrown instanceof Error) {
            fatal = (Error) thrown;
        } else if (thrown != null) {
            // Checked exceptions are wrapped so that rethrow can throw them without a throws
            // clause.
            error = new IllegalStateException(thrown);
        }
        // This is set after the error fields, so a thread that sees completed through the volatile
        // read also sees what was thrown.
        completed = true;
    }

    /** Rethrows what the call threw, if anything. */
    public void rethrow() {
        // An Error is checked first and wins over a stored runtime exception.
        if (fatal != null) {
            throw fatal;
        }
        if (error != null) {
            throw error;
        }
    }
}
