package com.aspose.note.system.exceptions.Threading;

import com.aspose.note.internal.threading.ManagedThread;
import com.aspose.note.system.exceptions.SystemException;

/**
 * Exception thrown when abort signal was received by thread
 */
public final class ThreadAbortException extends SystemException {
    /**
     * Constructor with default message
     */
    public ThreadAbortException() {
        super("Thread was being aborted");
    }

    /**
     * Get exception state stored in current thread
     *
     * @return Exception state
     */
    public Object getExceptionState() {
        // Read from whatever ManagedThread.current() returns at call time; the exception itself
        // stores no state.
        return ManagedThread.current().getData();
    }
}
