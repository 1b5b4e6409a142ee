package com.aspose.note.internal.dispatch;

import com.aspose.note.internal.convert.DeferredAction;

/**
 * The body of one dispatched call of a delegate, with the continuation to run when it completes
 * and the caller's state. Subclasses give the body as run, invoke or call (the names callers use);
 * each calls the next (run, invoke, call, run), so a subclass must override one of them.
 */
public abstract class Callback {
    private final Object target;
    private final DeferredAction continuation;
    private final Object state;

    /**
     * Any of the three may be null; Dispatcher skips a null continuation.
     */
    public Callback(Object target, DeferredAction continuation, Object state) {
        this.target = target;
        this.continuation = continuation;
        this.state = state;
    }

    /**
     * If a subclass overrides none of run, invoke or call, these three call each other endlessly
     * and end in StackOverflowError.
     */
    public void run() {
        invoke();
    }

    public void invoke() {
        call();
    }

    public void call() {
        run();
    }

    public Object getTarget() {
        return target;
    }

    public DeferredAction getContinuation() {
        return continuation;
    }

    public Object getState() {
        return state;
    }
}
