package com.aspose.note.internal.convert;

/**
 * Base of the delegate classes that run through the Dispatcher: holds the result of the last
 * run for the caller to read after Dispatcher.end/run returns.
 */
public abstract class DeferredBase {
    /**
     * Volatile, so a result set on the thread that runs the call is visible to the thread that
     * reads it afterwards.
     */
    private volatile Object result;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
