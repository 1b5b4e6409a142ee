package com.aspose.note.internal.threading;

import com.aspose.note.internal.convert.TimeSpan;
import com.aspose.note.system.collections.Generic.List;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static facade over a fixed-size executor for work items and a ThreadPoolScheduler for timed
 * callbacks.
 */
public class TaskScheduler {

    /**
     * Used as both core and maximum size when the executor is built.
     */
    private static int poolSize = 500;
    private static int coreSize = 2;
    private static int maxQueueLength = 1000;
    private static int maxConcurrency = 2;
    /**
     * Package-visible so PoolDrainTask can shut it down and set it to null; getExecutor then
     * builds a new one on next use.
     */
    static ThreadPoolExecutor executor;
    private static ThreadPoolScheduler scheduler;

    /**
     * Futures of submitted work. They are added and removed only while holding lock, and
     * PoolDrainTask removes them once done.
     */
    static List<Future<?>> pendingTasks = new List<Future<?>>();
    /**
     * True while a drain thread runs, so drainPending does not start another.
     */
    static AtomicBoolean draining = new AtomicBoolean(false);
    static final Object lock = new Object();

    static {
        scheduler = new ThreadPoolScheduler(coreSize);
    }

    private static ThreadPoolExecutor getExecutor() {
        // Rebuilt after PoolDrainTask drops the previous executor. submitWithState calls this
        // under lock, the same lock the drain task holds when it clears the field.
        if (executor == null) {
            // Core equals maximum, so up to poolSize threads are started before work queues. The
            // unbounded LinkedBlockingQueue never refuses work for lack of space.
            executor = new ThreadPoolExecutor(poolSize, poolSize,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        return executor;
    }

    private TaskScheduler() {
    }

    public static void getAvailableWorkers(int[] workerThreads, int[] ioThreads) {
        // Only workerThreads[0] is written; ioThreads is left untouched. For example, 500 maximum
        // and 3 active gives 497.
        workerThreads[0] = getExecutor().getMaximumPoolSize() - getExecutor().getActiveCount();
    }

    public static void getActiveWorkers(int[] workerThreads, int[] ioThreads) {
        workerThreads[0] = getExecutor().getActiveCount();
    }

    public static void getCoreSize(int[] workerThreads, int[] ioThreads) {
        workerThreads[0] = coreSize;
    }

    /**
     * Schedule data for execution.
     *
     * @param action The callback object.
     * @return {@code true}
     */
    public static boolean submit(final WorkItemCallback action) {
        return submitWithState(action, null);
    }

    /**
     * Schedule data for execution.
     *
     * @param action The callback object.
     * @param state  The parameter for the callback.
     * @return {@code true}
     */
    public static boolean submitWithState(final WorkItemCallback action, final Object state) {
        synchronized (lock) {
            // Submitting and recording the future under one lock keeps the drain task from seeing
            // an empty list while a submitted task is not yet recorded.
            Future<?> task = getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    action.invoke(state);
                }
            });
            pendingTasks.add(task);
        }
        // Runs on every submission; a new drain thread starts only when none is running.
        drainPending();
        return true;
    }

    public static boolean setPoolSize(int value, int controlSize) {
        // value sets the executor's core and maximum size, the stored pool size and the
        // scheduler's maximum; controlSize is not read.
        synchronized (lock) {
            ThreadPoolExecutor current = getExecutor();
            if (value > current.getMaximumPoolSize()) {
                current.setMaximumPoolSize(value);
                current.setCorePoolSize(value);
            } else {
                current.setCorePoolSize(value);
                current.setMaximumPoolSize(value);
            }
            poolSize = value;
        }
        scheduler.setMaximumPoolSize(value);
        return true;
    }

    public static boolean setCoreSize(int value, int controlSize) {
        // The static field is updated too, so getCoreSize reports the new value.
        coreSize = value;
        scheduler.setCorePoolSize(value);
        return true;
    }

    public static boolean enqueue(WorkItemCallback action, Object state) {
        submitWithState(action, state);
        return true;
    }

    /**
     * Schedule the {@code callback} with integer timing information.
     *
     * @param callback        The wait object.
     * @param timedCallback   The timed callback delegate.
     * @param state           The parameter for the timed callback.
     * @param dueTime         The time in milliseconds.
     * @param executeOnlyOnce The flag passed on to the scheduler.
     * @return ScheduledHandle.
     */
    public static ScheduledHandle schedule(ThreadCallback callback, TimedCallback timedCallback, Object state, int dueTime, boolean executeOnlyOnce) {
        return scheduler.schedule(callback, timedCallback, state, dueTime, executeOnlyOnce);
    }

    /**
     * Schedule the {@code callback} with long timing information.
     *
     * @param callback        The wait object.
     * @param timedCallback   The timed callback delegate.
     * @param state           The parameter for the timed callback.
     * @param dueTime         The time in milliseconds.
     * @param executeOnlyOnce The flag passed on to the scheduler.
     * @return ScheduledHandle.
     */
    public static ScheduledHandle schedule(ThreadCallback callback, TimedCallback timedCallback, Object state, long dueTime, boolean executeOnlyOnce) {
        return scheduler.schedule(callback, timedCallback, state, dueTime, executeOnlyOnce);
    }

    /**
     * Schedule the {@code callback} with {@link TimeSpan} timing information.
     *
     * @param callback        The wait object.
     * @param timedCallback   The timed callback delegate.
     * @param state           The parameter for the timed callback.
     * @param dueTime         The time span.
     * @param executeOnlyOnce The flag passed on to the scheduler.
     * @return ScheduledHandle.
     */
    public static ScheduledHandle schedule(ThreadCallback callback, TimedCallback timedCallback, Object state, TimeSpan dueTime, boolean executeOnlyOnce) {
        return scheduler.schedule(callback, timedCallback, state, dueTime, executeOnlyOnce);
    }

    /**
     * Drain the pending tasks.
     */
    private static void drainPending() {
        // Start a thread that removes finished tasks unless one is already running
        if (!draining.get()) {
            new ManagedThread(new PoolDrainTask()).start();
        }
    }
}
