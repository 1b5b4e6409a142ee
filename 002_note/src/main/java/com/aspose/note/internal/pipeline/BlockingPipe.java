package com.aspose.note.internal.pipeline;

import com.aspose.note.internal.core.StringFormatter;

public final class BlockingPipe<T> extends Pipe<T> 
{
    private final Object lock = new Object();

    BlockingPipe(int capacity, Pipeline<T> pipeline) 
    {
        super(capacity, pipeline);
    }

    BlockingPipe(Pipeline<T> pipeline) 
    {
        super(pipeline);
    }

    /**
     * Add element to the pipe.
     *
     * @param sequence Sequence number of the input element.
     * @param item     Input element of supply stage.
     */
    @Override
    public void add(SequenceRange sequence, T item) 
    {
        this.add(sequence, item, null);
    }

    /**
     * Adds element to the pipe and logs the given message on behalf of the given object.
     */
    @Override
    public void add(SequenceRange sequence, T item, String errorMessageTemplate) 
    {
        this.add(sequence, item, errorMessageTemplate, null);
    }

    /**
     * Adds element to the pipe and logs the given message on behalf of the given object.
     */
    @Override
    public void add(SequenceRange sequence, T item, String errorMessageTemplate, Object errorMessageArg) 
    {
        while (true) 
        {
            // terminated 
            if (this.isErrored()) 
            {
                Log.log("abnormally terminated at Add() method", this);
                break;
            }

            // add element to pipe
            try 
            {
                // synchronized pipe filling
                synchronized (lock) 
                {
                    // The last pipe has no successor, so it accepts every element without
                    // batching.
                    if (this.getSuccessor() == null || this.isWithinCapacity(sequence.getStart())) 
                    {
                        if (!StringFormatter.isNullOrEmpty(errorMessageTemplate) && errorMessageArg != null)
                        {
                            Log.log(errorMessageTemplate, errorMessageArg);
                        }
                        // Keyed by the end of the range; an equal key replaces the earlier
                        // element.
                        this.put(sequence.getEnd(), item);
                        if (this.getSuccessor() != null && this.bufferSize() >= this.getCapacity()) 
                        {
                            this.notifySuccessor();
                            try 
                            {
                                Log.log("suspended at Add() method when filled up the pipe", this);
                                Thread.sleep(Long.MAX_VALUE);
                            } 
                            catch (InterruptedException ex) 
                            {
                                Log.log("resumed at Add() method", this);
                            }
                        }
                        break;
                    } 
                    else if (bufferSize() == 0) 
                    {
                        Log.log("incremented batch number", this);
                        // next batch portion
                        this.incrementBatch();
                        continue;
                    }
                }

                // Out-of-batch ids sleep here until they are interrupted.
                Log.log("suspended at Add() method", this);
                Thread.sleep(Long.MAX_VALUE);
            } 
            catch (InterruptedException ex) 
            {
                Log.log("resumed at Add() method", this);
            }
        }
    }
}
