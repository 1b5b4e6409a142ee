package com.aspose.note.internal.convert;

/**
 * The handle of a dispatched call (see AsyncResult); what Dispatcher.begin and submit return.
 */
public class ExecutionContext extends AsyncResult {
    /**
     * The caller's state object is handed on to AsyncResult unchanged.
     */
    public ExecutionContext(Object asyncState) {
        super(asyncState);
    }
}
