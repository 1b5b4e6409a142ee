package com.aspose.note.internal.threading;

import com.aspose.note.internal.convert.AsyncResult;
import com.aspose.note.internal.convert.DeferredAction;
import com.aspose.note.internal.convert.DeferredBase;
import com.aspose.note.internal.dispatch.Callback;
import com.aspose.note.internal.dispatch.Dispatcher;

/**
 * Work item that takes one state argument. startAsync and schedule hand it to Dispatcher as a
 * matching begin/end pair.
 */
public abstract class ObjectCallback extends DeferredBase {
    /**
     * The work performed by this callback.
     *
     * @param state The state object passed to the callback.
     */
    public abstract void invoke(Object state);

    /**
     * Called internally to enqueue the delegate.
     *
     * @param state     The state to be passed to the delegate.
     * @param continuer The action to perform when the delegate has finished executing.
     * @param cookie    The cookie to be passed to the continuer when it is called.
     * @return The result object of the asynchronous call.
     */
    public final AsyncResult startAsync(final Object state, final DeferredAction continuer, final Object cookie) {
        // The anonymous Callback carries this delegate, the continuer and the cookie. Its invoke
        // forwards the captured state to the abstract invoke.
        return Dispatcher.begin(new Callback(this, continuer, cookie) {
            @Override
            public void invoke() {
                ObjectCallback.this.invoke(state);
            }
        });
    }

    /**
     * Pass the AsyncResult returned by startAsync, so Dispatcher.end receives it together with the
     * same delegate.
     */
    public final void schedule(final AsyncResult result) {
        Dispatcher.end(this, result);
    }
}
