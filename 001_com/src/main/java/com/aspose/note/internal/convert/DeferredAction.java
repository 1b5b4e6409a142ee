/*
 * Abstract unit of work that goes through Dispatcher: schedule wraps a run of execute(context) in
 * a Callback together with callback and state and passes it to Dispatcher.begin. dispatch later
 * hands this action and a context to Dispatcher.end.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.dispatch.Callback;
import com.aspose.note.internal.dispatch.Dispatcher;

public abstract class DeferredAction extends com.aspose.note.internal.convert.DeferredBase { 
  public abstract void execute(ExecutionContext context);
  public final ExecutionContext schedule(ExecutionContext context, DeferredAction callback, Object state) { 
    return Dispatcher.begin(new Callback(this, callback, state) {
      @Override
      public void run() { DeferredAction.this.execute(context); }
    }
    );
  }
  public final void dispatch(final ExecutionContext context) { 
    Dispatcher.end(this, context);
  }
}
