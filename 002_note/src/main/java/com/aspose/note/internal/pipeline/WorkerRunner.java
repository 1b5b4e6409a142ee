/*
 * Owns the threads of one stage, and each thread runs the same Worker instance. Pipeline calls
 * startThreads, then awaitCompletion, which joins the threads, marks the stage finishing and runs
 * the onTerminate hook. interruptThreads wakes sleeping threads, and disposeNode passes disposal
 * on to the node.
 */
package com.aspose.note.internal.pipeline;

import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.core.StringFormatter;

import java.util.LinkedList;

/**
 * Base class for pipeline nodes.
 */
abstract class WorkerRunner<T> 
{
    private final Worker<T> worker;
    private final LinkedList<Thread> threads;

    WorkerRunner(Worker<T> worker) 
    {
        threads = new LinkedList<Thread>();
        this.worker = worker;
    }

    void startThreads(int threadCount) 
    {
        Log.log("started", this);
        if (threadCount > worker.getMaxThreadCount())
            Log.log(StringFormatter.format("tried to run {0} threads of {1}, but limited to {2} by node's MaxThreadCount property value", new Object[]{threadCount, worker.getClass().getSimpleName(), worker.getMaxThreadCount()}), this);

        // Example: threadCount 4 with getMaxThreadCount 2 starts two threads after the cap is
        // logged.
        for (int i = 0; i < Math.min(threadCount, worker.getMaxThreadCount()); i++) 
        {
            Thread thread = new Thread(worker);

            // run the worker code in a new thread
            worker.onThreadStarted(thread.getId());
            // The node receives this id through onThreadStarted before start, so run never begins
            // before the node knows the id.
            threads.add(thread);
            thread.start();
        }
    }

    void awaitCompletion() throws InterruptedException 
    {
        for (Thread thread : threads) 
        {
            // wait for stage completion
            thread.join();
        }

        // post notification about stage completion
        if (this instanceof StageFlags) 
            ((StageFlags) this).setFinishing(true);
        // SourceStage and TransformStage override this hook to wake the successor stage.
        this.onTerminate();
        Log.log("terminated", this);
    }

    void onTerminate() // ignore
    {
    }

    void interruptThreads() 
    {
        for (Thread thread : threads) 
        {
            // An interrupt only wakes a thread that is sleeping or waiting. A busy thread keeps
            // the interrupt flag set until its next sleep.
            thread.interrupt();
        }
    }

    void disposeNode() 
    {
        if (worker instanceof Disposable) 
            ((Disposable) worker).dispose();
    }
}
