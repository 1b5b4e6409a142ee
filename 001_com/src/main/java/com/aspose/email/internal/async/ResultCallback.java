/*
 * Callback for the step after AsyncSession$3: it reports faults to the session through
 * access$9200, or completes and notifies the session's pending result.
 */
package com.aspose.email.internal.async;

class ResultCallback extends AsyncCallback
{
    final AsyncSession$3 this$1;

    ResultCallback(AsyncSession$3 parent)
    {
        super();
        this.this$1 = parent;
    }

    @Override
    public void onResult(AsyncResult ar)
    {
        if (ar.isFaulted())
        {
            AsyncSession.access$9200(this.this$1.this$0, ar.getException());
        }
        else if (this.this$1.this$0.pendingResult != null)
        {
            // Completes with the synchronous flag and session state, invokes the callback, then
            // clears pendingResult so a later result finds null and does nothing.
            this.this$1.this$0.pendingResult.complete(ar.getCompletedSynchronously(), this.this$1.this$0.state);
            this.this$1.this$0.pendingResult.invokeCallback();
            this.this$1.this$0.pendingResult = null;
        }
    }
}
