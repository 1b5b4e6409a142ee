/*
 * Abstract action run through Dispatcher. post wraps apply(target, argument) in a Callback passed
 * to Dispatcher.begin and returns its ExecutionContext, and run hands that context to
 * Dispatcher.end.
 */
package com.aspose.note.internal.xml;

import com.aspose.note.internal.dispatch.Callback;
import com.aspose.note.internal.dispatch.Dispatcher;
import com.aspose.note.internal.convert.DeferredAction;
import com.aspose.note.internal.convert.DeferredBase;
import com.aspose.note.internal.convert.ExecutionContext;

public abstract class DeferredValueAction extends DeferredBase {

    public abstract void apply(Object target, NamedValue argument);

    public final ExecutionContext post(Object target, NamedValue argument, DeferredAction action, Object state) {
        // The anonymous Callback captures target and argument, so apply receives them whenever the
        // dispatcher invokes it.
        return Dispatcher.begin(new Callback(this, action, state) {
            @Override
            public void invoke() {
                apply(target, argument);
            }
        });
    }

    public final void run(ExecutionContext context) {
        Dispatcher.end(this, context);
    }


}
