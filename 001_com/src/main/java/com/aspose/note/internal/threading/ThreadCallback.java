package com.aspose.note.internal.threading;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A waitable object (the ported runtime's WaitHandle): signaled or not; waiting blocks until it
 * is signaled. Subclasses set and clear the state under syncRoot.
 */
public class ThreadCallback {
    protected final Object syncRoot = new Object();
    protected volatile boolean signaled;
    /** 0 auto reset, 1 manual reset (as the reset events number them). */
    protected int resetMode;
    private CountDownLatch latch = new CountDownLatch(1);

    /** The latch waiters block on; a new one once the previous was released and the state cleared. */
    protected CountDownLatch getLatch() {
        synchronized (syncRoot) {
            // A released latch cannot be reset, so a new one replaces it once the state is
            // cleared. While signaled, the released latch stays and late waiters pass at once.
            if (!signaled && latch.getCount() == 0) {
                latch = new CountDownLatch(1);
            }
            return latch;
        }
    }

    /** Waits until signaled; an auto-reset object is cleared for the next waiter. */
    public boolean waitOne() {
        return waitOne(-1);
    }

    /** Waits up to the milliseconds (-1 for ever); true when it was signaled. */
    public boolean waitOne(long milliseconds) {
        synchronized (syncRoot) {
            // Any negative value waits without limit. The deadline keeps the total time across
            // spurious wakeups.
            long deadline = milliseconds < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + milliseconds;
            while (!signaled) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    // Object.wait(0) means no timeout.
                    syncRoot.wait(milliseconds < 0 ? 0 : left);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored before the runtime's exception is thrown.
                    Thread.currentThread().interrupt();
                    throw new com.aspose.note.system.exceptions.Threading.ThreadInterruptedException();
                }
            }
            // Auto reset: the waiter that sees the signal consumes it, so one signal lets one
            // waiter through.
            if (resetMode == 0) {
                signaled = false;
            }
            return true;
        }
    }

    boolean isSignaled() {
        return signaled;
    }

    /** Awaits the latch up to the milliseconds without the monitor (for callers that hold none). */
    boolean awaitLatch(long milliseconds) throws InterruptedException {
        return getLatch().await(milliseconds, TimeUnit.MILLISECONDS);
    }
}
