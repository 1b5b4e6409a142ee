package com.aspose.note.internal.threading;

import com.aspose.note.internal.convert.AsyncResult;
import com.aspose.note.internal.convert.DeferredAction;
import com.aspose.note.internal.convert.DeferredBase;
import com.aspose.note.internal.dispatch.Callback;
import com.aspose.note.internal.dispatch.Dispatcher;

/**
 * Base class for work that takes no parameter.
 */
public abstract class ThreadStartAction extends DeferredBase {
    /**
     * The work performed by this action.
     */
    public abstract void execute();

    /**
     * Called internally to enqueue the delegate.
     */
    public final AsyncResult startAsync(final DeferredAction continuer, final Object cookie) {
        // Same begin/end pattern as ObjectCallback, without a state. ManagedThread wraps this
        // type, and startWithParameter rejects threads built from it.
        return Dispatcher.begin(new Callback(this, continuer, cookie) {
            @Override
            public void invoke() {
                ThreadStartAction.this.execute();
            }
        });
    }


    public final void schedule(final AsyncResult result) {
        Dispatcher.end(this, result);
    }
}
