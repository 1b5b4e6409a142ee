/*
 * Holds the checked settings for one stage: its node, the requested thread count and the output
 * pipe capacity. The constructor rejects a null node, and any thread count or pipe size of zero or
 * below, with IllegalArgumentException.
 */
package com.aspose.note.internal.pipeline;

class StageSpec<T> 
{
    private final Worker<T> node;
    private int threadCount;
    private int pipeSize;

    StageSpec(Worker<T> node, int threadCount, int pipeSize) 
    {
        this.threadCount = 1;
        this.pipeSize = Integer.MAX_VALUE;

        if (node == null) 
        {
            throw new IllegalArgumentException("Invalid node agrument value: null.");
        }
        if (threadCount <= 0) 
        {
            throw new IllegalArgumentException("Invalid threadCount agrument value: " + threadCount);
        }
        if (pipeSize <= 0) 
        {
            throw new IllegalArgumentException("Invalid pipeSize agrument value: " + pipeSize);
        }

        this.node = node;
        // The thread count is only a request; WorkerRunner.startThreads caps it at the node's
        // getMaxThreadCount.
        this.threadCount = threadCount;
        this.pipeSize = pipeSize;
    }

    Worker<T> getNode() 
    {
        return this.node;
    }

    int getThreadCount() 
    {
        return this.threadCount;
    }

    int getPipeSize() 
    {
        return this.pipeSize;
    }
}
