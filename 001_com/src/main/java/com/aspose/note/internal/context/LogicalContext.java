package com.aspose.note.internal.context;

import com.aspose.note.internal.threading.CallContext;
import com.aspose.note.internal.threading.ObjectCallback;

/**
 * The logical call context that flows with an execution context: its call-context values.
 * A copy gets its own copy of the values.
 */
public class LogicalContext {
    private CallContext callContext;

    public LogicalContext() {
    }

    public LogicalContext(LogicalContext other) {
        // A missing or disposed source leaves this copy without a call context.
        if (other != null && other.callContext != null && !other.callContext.isDisposed()) {
            this.callContext = other.callContext.createCopy();
        }
    }

    public CallContext getCallContext() {
        return callContext;
    }

    public void setCallContext(CallContext value) {
        this.callContext = value;
    }

    public void dispose() {
        if (callContext != null) {
            callContext.dispose();
            // Cleared so a second dispose does nothing.
            callContext = null;
        }
    }

    /** Runs the callback with the state, on behalf of the context. */
    public static void run(LogicalContext context, ObjectCallback callback, Object state) {
        // A null callback throws before anything runs; state and context may be null.
        if (callback == null) {
            throw new com.aspose.note.system.exceptions.ArgumentNullException("callback");
        }
        callback.invoke(state);
    }
}
