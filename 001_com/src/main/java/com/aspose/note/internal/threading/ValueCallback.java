/*
 * Abstract base for work taking one object argument: startAsync wraps invoke(state) in a
 * Dispatcher Callback holding the continuer and cookie, starts it with Dispatcher.begin, and
 * schedule passes the returned AsyncResult to Dispatcher.end.
 */
package com.aspose.note.internal.threading;

import com.aspose.note.internal.convert.AsyncResult;
import com.aspose.note.internal.convert.DeferredAction;
import com.aspose.note.internal.convert.DeferredBase;
import com.aspose.note.internal.dispatch.Callback;
import com.aspose.note.internal.dispatch.Dispatcher;

public abstract class ValueCallback extends DeferredBase {
    /**
     * The work performed by this callback.
     */
    public abstract void invoke(Object state);

    /**
     * Called internally to enqueue the delegate.
     */
    public final AsyncResult startAsync(final Object state, final DeferredAction continuer, final Object cookie) {
        return Dispatcher.begin(new Callback(this, continuer, cookie) {
            @Override
            public void invoke() {
                // The state captured when startAsync was called is what invoke receives once the
                // dispatcher runs the callback.
                ValueCallback.this.invoke(state);
            }
        });
    }

    public final void schedule(final AsyncResult result) {
        Dispatcher.end(this, result);
    }
}
