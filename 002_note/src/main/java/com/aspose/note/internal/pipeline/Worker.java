/*
 * Node code that each thread started by a WorkerRunner runs, capped by getMaxThreadCount.
 */
package com.aspose.note.internal.pipeline;

public interface Worker<T> extends Runnable 
{
    int getMaxThreadCount();

    void onThreadStarted(long threadId);

    @Override
    void run();
}
