package com.aspose.note.internal.pipeline;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Dequeuer stage of the pipeline.
 *
 * @param <T> Type of data element in the pipe.
 */
public final class BlockingDequeuer<T> extends QueueSource<T> 
{
    private final Object lock = new Object();
    private final LinkedList<Long> waitingThreads;
    private volatile int sequence = 0;

    public BlockingDequeuer(BlockingPipe<T> pipe) 
    {
        super(pipe);
        this.waitingThreads = new LinkedList<Long>();
    }

    /**
     * Gets next available element, buffering elements from the shared pipe
     *
     * @return <re>SimpleEntry&lt;Integer, T&gt;</re>  A tuple that contains
     * a sequence number and the next element
     *         in the data set.
     */
    @Override
    public Map.Entry<Integer, T> dequeue() 
    {
        // Used to track which consumer threads are active so the last one to go idle can wake the
        // producer stage.
        final long threadId = Thread.currentThread().getId();
        while (true) 
        {
            if (this.isAborted())
            {
                Log.log("abnormally terminated at Dequeue() method", this);
                return new AbstractMap.SimpleEntry<Integer, T>(-1, null);
            }

            // synchronize dequeuing from shared internal pipe
            synchronized (lock) 
            {
                // serve elements already taken from the pipe
                if (queueSize() > 0) 
                {
                    if (!waitingThreads.contains(threadId)) 
                    {
                        waitingThreads.add(threadId);
                    }
                    // Sequence numbers handed out start at 1; -1 with a null element means no more
                    // data or aborted.
                    return new AbstractMap.SimpleEntry<Integer, T>(++sequence, poll());
                }
                else if (isFinished()) 
                {
                    return new AbstractMap.SimpleEntry<Integer, T>(-1, null);
                }
                else 
                {
                    // fetch elements from internal pipe if pipe is filled enough or finished already
                    if (fetchFromPipe()) {
                        notifyDownstream();
                        // try get again
                        continue;
                    }
                    else 
                    {
                        if (isFinished())
                            return new AbstractMap.SimpleEntry<Integer, T>(-1, null);

                        // forget this thread before it goes to sleep
                        if (waitingThreads.contains(threadId)) 
                        {
                            if (waitingThreads.remove(threadId))
                            {
                                // tell pipe to check for free threads if this is last thread that requested dequeue
                                if (waitingThreads.size() == 0) 
                                    notifyStage();
                            }
                        }
                    }
                }
            }

            try 
            {
                Log.log("suspended at Dequeue() method", this);
                // Sleeps until interrupted by release() from the producer or by an error; there is
                // no timeout.
                Thread.sleep(Long.MAX_VALUE);
            } 
            catch (InterruptedException e) 
            {
                // interrupted; perhaps signaled by dequeue or terminator
                Log.log("resumed at Dequeue() method", this);
            }
        }
    }
}
