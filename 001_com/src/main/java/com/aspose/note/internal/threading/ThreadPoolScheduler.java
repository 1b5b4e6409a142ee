package com.aspose.note.internal.threading;

import com.aspose.note.internal.convert.NativePointer;
import com.aspose.note.internal.convert.TimeSpan;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Registered waits (RegisterWaitForSingleObject): when the wait object is signaled, or the due time
 * passes first, the callback runs with the state and whether it timed out; unless executeOnlyOnce,
 * the wait is registered again.
 */
public class ThreadPoolScheduler {
    private final ScheduledThreadPoolExecutor executor;

    public ThreadPoolScheduler(int corePoolSize) {
        executor = new ScheduledThreadPoolExecutor(corePoolSize, r -> {
            Thread t = new Thread(r, "note-scheduler");
            // Daemon threads, so pending waits do not keep the JVM alive.
            t.setDaemon(true);
            return t;
        });
    }

    public void setMaximumPoolSize(int value) {
        // ThreadPoolExecutor rejects a maximum below the core size, so the value is raised to the
        // core size.
        executor.setMaximumPoolSize(Math.max(value, executor.getCorePoolSize()));
    }

    public void setCorePoolSize(int value) {
        executor.setCorePoolSize(value);
    }

    public ScheduledHandle schedule(ThreadCallback waitObject, TimedCallback callback, Object state, int dueTimeMilliseconds, boolean executeOnlyOnce) {
        return schedule(waitObject, callback, state, (long) dueTimeMilliseconds, executeOnlyOnce);
    }

    public ScheduledHandle schedule(ThreadCallback waitObject, TimedCallback callback, Object state, TimeSpan dueTime, boolean executeOnlyOnce) {
        // Fractional milliseconds are truncated.
        return schedule(waitObject, callback, state, (long) dueTime.getTotalMilliseconds(), executeOnlyOnce);
    }

    public ScheduledHandle schedule(final ThreadCallback waitObject, final TimedCallback callback, final Object state, final long dueTimeMilliseconds, final boolean executeOnlyOnce) {
        final ScheduledHandle handle = new ScheduledHandle(waitObject);
        Runnable wait = new Runnable() {
            public void run() {
                // The due time limits each wait and is counted from when that wait starts; a
                // negative value waits without limit.
                boolean signaled = waitObject.waitOne(dueTimeMilliseconds);
                callback.invoke(state, !signaled);
            }
        };
        // A repeated wait starts again 1 ms after the previous callback returns. Each wait holds a
        // pool thread while it blocks.
        ScheduledFuture<?> future = executeOnlyOnce
                ? executor.schedule(wait, 0, TimeUnit.MILLISECONDS)
                : executor.scheduleWithFixedDelay(wait, 0, 1, TimeUnit.MILLISECONDS);
        handle.setFuture(new NativePointer(future));
        return handle;
    }
}
