package com.aspose.note.internal.dispatch;

import com.aspose.note.internal.convert.AsyncResult;
import com.aspose.note.internal.convert.ExecutionContext;

/**
 * Runs delegate calls begun asynchronously in the ported code (BeginInvoke/EndInvoke). A call runs
 * to completion when it is begun, in the caller's thread; then its continuation runs with the
 * handle; end (or run) rethrows what the call threw.
 */
public class Dispatcher {
    protected Dispatcher() {
    }

    public static ExecutionContext begin(Callback callback) {
        // The caller's state goes into the context before the call runs, so the continuation can
        // read it.
        ExecutionContext context = new ExecutionContext(callback.getState());
        Throwable thrown = null;
        try {
            callback.run();
        } catch (RuntimeException | Error e) {
            thrown = e;
        }
        // Completed before the continuation runs, so the continuation sees the outcome; a thrown
        // exception is stored here, not rethrown.
        context.complete(thrown);
        if (callback.getContinuation() != null) {
            callback.getContinuation().execute(context);
        }
        return context;
    }

    public static ExecutionContext submit(Callback callback) {
        return begin(callback);
    }

    public static ExecutionContext dispatch(Callback callback) {
        return begin(callback);
    }

    /** Completes the call of the delegate: rethrows what it threw. */
    public static void end(Object delegate, AsyncResult result) {
        // Only the result is checked; the delegate argument is not used.
        if (result == null) {
            throw new com.aspose.note.system.exceptions.ArgumentNullException("result");
        }
        result.rethrow();
    }

    public static void run(Object delegate, AsyncResult result) {
        end(delegate, result);
    }

    public static void dispatchTo(Object delegate, AsyncResult result) {
        end(delegate, result);
    }
}
