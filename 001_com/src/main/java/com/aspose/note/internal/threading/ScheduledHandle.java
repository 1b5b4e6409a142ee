package com.aspose.note.internal.threading;

import com.aspose.note.internal.convert.NativePointer;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledHandle {

    private NativePointer future;
    private ThreadCallback callback = null;

    /**
     * Default ctor.
     */
    public ScheduledHandle() {
        // Starts with a NativePointer of -1, the same value cancel() puts back, so a fresh handle
        // and a cancelled handle hold the same pointer.
        future = new NativePointer(-1L);
    }

    /**
     * Ctor.
     * @param callback The callback delegate.
     */
    public ScheduledHandle(ThreadCallback callback) {
        this();
        this.callback = callback;
    }

    void setFuture(NativePointer f) {
        future = f;
    }

    void setCallback(ThreadCallback value) {
        callback = value;
    }

    /**
     * Try to cancel the execution of the task associated with this handle. If the task has already finished normally,
     * it can't be canceled. If the task has not been started, an attempt is made to prevent its running.
     *
     * @param handle Not used.
     * @return {@code true} if the task was canceled successfully, otherwise {@code false}.
     */
    public boolean cancel(ThreadCallback handle) {
        boolean res = false;
        // Only a ScheduledFuture target can be cancelled; any other target leaves res false.
        // cancel(true) interrupts the task if it is already running.
        if (future != null && future.toHandle().getTarget() instanceof ScheduledFuture)
            res = ((ScheduledFuture) future.toHandle().getTarget()).cancel(true);

        // The handle and callback are cleared whether or not cancellation succeeded.
        future = new NativePointer(-1L);
        callback = null;

        return res;
    }
}
