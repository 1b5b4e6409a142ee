/*
 * Buffers one stage's output elements, keyed by sequence number, and tracks when the consumer
 * should drain them. Producers reserve numbers with nextSequenceId and subclasses store items
 * through put. A QueueSource then drains the ordered buffer through drainTo. Capacity is enforced
 * per batch: a sequence id fits while it is at most capacity times batchNumber, so the window
 * moves forward each time the batch counter rises. connect must be called before any method that
 * reads stage or successor.
 */
package com.aspose.note.internal.pipeline;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public abstract class Pipe<T> 
{
    /**
     * This lock is static, so sequence reservation is serialized across every Pipe instance, not
     * only this one.
     */
    private static final Object lock = new Object();
    private final Pipeline<T> pipeline;
    private volatile int sequenceCounter = 0;
    private volatile int batchNumber = 1;
    private int capacity = Integer.MAX_VALUE;
    /**
     * The TreeMap keeps items in ascending sequence order, so drainTo and toList hand them on in
     * that order whatever order they arrived in.
     */
    private final TreeMap<Integer, T> buffer;
    private StageFlags<T> stage;
    private Successor<T> successor;

    Pipe(int capacity, Pipeline<T> pipeline) 
    {
        this(pipeline);
        this.capacity = capacity;
    }

    Pipe(Pipeline<T> pipeline) 
    {
        this.buffer = new TreeMap<Integer, T>();
        this.pipeline = pipeline;
    }

    protected int getCapacity() 
    {
        return capacity;
    }

    Successor<T> getSuccessor() 
    {
        return successor;
    }

    void connect(StageFlags<T> stage, Successor<T> successor)
    {
        this.stage = stage;
        this.successor = successor;
    }

    /**
     * Reserves the next sequence number.
     */
    public SequenceRange nextSequenceId()
    {
        synchronized (lock) 
        {
            return new SequenceRange(++sequenceCounter);
        }
    }

    /**
     * Puts element into the pipe.
     */
    protected void put(int sequenceId, T item)
    {
        buffer.put(sequenceId, item);
    }

    protected int bufferSize() 
    {
        return buffer.size();
    }

    boolean isFull() 
    {
        return buffer.size() >= capacity;
    }

    void reset() 
    {
        buffer.clear();
        this.incrementBatch();
    }

    protected void incrementBatch() 
    {
        batchNumber++;
    }

    protected boolean isWithinCapacity(int sequenceId) 
    {
        // Example: with capacity 4 in batch 2, ids up to 8 are accepted, and id 9 waits until
        // incrementBatch raises the window to 12.
        return sequenceId <= capacity * batchNumber;
    }

    void notifyStage()
    {
        stage.release();
    }

    /**
     * Tells successor that there are elements in the pipe.
     */
    void notifySuccessor() 
    {
        if (successor != null)
            successor.release();
    }

    /**
     * Add element to the pipe.
     *
     * @param sequence Sequence number of the input element.
     * @param item     Input element of supply stage.
     */
    public abstract void add(SequenceRange sequence, T item);

    /**
     * Adds element to the pipe and logs the given message on behalf of the given object.
     */
    public abstract void add(SequenceRange sequence, T item, String errorMessageTemplate);

    public abstract void add(SequenceRange sequence, T item, String errorMessageTemplate, Object errorMessageArg);

    public List<T> toList() 
    {
        return new LinkedList<>(buffer.values());
    }

    void drainTo(QueueSource<T> queue) 
    {
        Log.log("consumed " + buffer.values().size() + " elements", queue);
        for (T item : buffer.values()) 
        {
            queue.offer(item);
        }
        // Emptying the buffer lets a producer blocked in BlockingPipe.add advance the batch once
        // its sequence id lies beyond the current window.
        buffer.clear();
    }

    public void fail(Exception e) 
    {
        pipeline.onError(e);
    }

    boolean isFinishing() 
    {
        return stage.isFinishing();
    }

    public boolean isErrored() 
    {
        return stage.isErrored();
    }

    public boolean isStopped() 
    {
        return stage.isStopped();
    }

    /**
     * Marks the owning stage stopped and wakes its threads through release. It does not set the
     * errored flag, so isErrored checks do not see the stop.
     */
    public void abort() 
    {
        stage.setStopped(true);
        notifyStage();
    }
}
