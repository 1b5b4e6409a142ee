package com.aspose.note.internal.pipeline;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Pipe consumer that consumes elements from an internal buffer and checks for
 * pipe fill level.
 */
public abstract class QueueSource<T> 
{
    /**
     * Local buffer owned by one consumer stage; elements are moved here in bulk from the pipe.
     */
    private final Queue<T> queue;
    private final Pipe<T> pipe;
    private boolean finished;

    /**
     * Initializes instance of {@link QueueSource}.
     */
    public QueueSource(Pipe<T> pipe) 
    {
        this.pipe = pipe;
        this.queue = new LinkedList<>();
    }

    protected T poll() 
    {
        return queue.poll();
    }

    protected int queueSize() 
    {
        return queue.size();
    }

    /**
     * Notifies {@link StageFlags} node to check if there are free threads
     * to execute.
     */
    protected void notifyStage() 
    {
        pipe.notifyStage();
    }

    /**
     * Notifies successor to wake up successor nodes waiting for thread to
     * get elements from data pipe if there are any elements in it.
     */
    protected void notifyDownstream() 
    {
        pipe.notifySuccessor();
    }

    /**
     * Gets next available element, buffering elements from the shared pipe
     *
     * @return A tuple that contains a sequence number and the next element
     *         in the data set.
     */
    public abstract Map.Entry<Integer, T> dequeue();

    void offer(T item) 
    {
        queue.offer(item);
    }

    protected boolean fetchFromPipe() {
        // The finishing flag is read before the fill check, so a finished stage always drains
        // whatever is left, even a partly filled pipe.
        finished = pipe.isFinishing();
        if (pipe.isFull() || finished) {
            // Drains under the dequeuer's lock only; the pipe's own buffer is not locked here.
            pipe.drainTo(this);
            return true;
        } else {
            return false;
        }
    }

    protected boolean isFinished() 
    {
        return finished;
    }

    protected boolean isAborted() 
    {
        return pipe.isErrored();
    }
}
