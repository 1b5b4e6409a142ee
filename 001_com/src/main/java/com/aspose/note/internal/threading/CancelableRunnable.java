package com.aspose.note.internal.threading;

/**
 * cancel() only records the flag for isCancelled; run() itself does not read it.
 */
class CancelableRunnable implements Runnable {
    private boolean ready = true;
    private TimedCallback callback;
    private Object argument;
    private boolean cancelled = false;

    /**
     * Ctor.
     *
     * @param callback The callback delegate.
     * @param ready    The callback's flag.
     * @param arg      The parameter callback needs.
     */
    CancelableRunnable(TimedCallback callback, boolean ready, Object arg) {
        this.callback = callback;
        this.ready = ready;
        this.argument = arg;
    }

    /**
     * Execute the runable.
     */
    @Override
    public void run() {
        if (callback != null) {
            callback.invoke(argument, ready);
            // The flag goes back to true after every run, so a false value from the constructor or
            // setReady applies to one invocation only.
            ready = true;
        }
    }

    void setReady(boolean value) {
        ready = value;
    }

    /**
     * Returns true if this runnable has been cancelled.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Cancel the runnable.
     */
    public void cancel() {
        cancelled = true;
    }
}
