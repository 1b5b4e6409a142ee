/*
 * Callback for the first step of an AsyncSession: a fault passes the exception to access$9200;
 * success marks the step done and starts the next via access$9700.
 */
package com.aspose.email.internal.async;

class AsyncSession$3 extends AsyncCallback
{
    final AsyncSession this$0;

    AsyncSession$3(AsyncSession session)
    {
        super();
        this.this$0 = session;
    }

    @Override
    public void onResult(AsyncResult ar)
    {
        if (ar.isFaulted())
        {
            AsyncSession.access$9200(this.this$0, ar.getException());
        }
        else
        {
            this.this$0.firstStepCompleted = true;
            // The ResultCallback keeps this object so it can reach the same session.
            AsyncSession.access$9700(this.this$0, new ResultCallback(this));
        }
    }
}
