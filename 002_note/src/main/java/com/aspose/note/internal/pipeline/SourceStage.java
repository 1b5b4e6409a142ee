/*
 * Runs the supply node's threads and gives the first pipe the stage's finishing, errored and
 * stopped flags. The node receives that pipe through setPipe. The flags are volatile because
 * worker threads read them while Pipeline and WorkerRunner set them from other threads.
 */
package com.aspose.note.internal.pipeline;

/**
 * Data source stage of the pipeline.
 *
 * @param <T> Type of data element in the pipe.
 */
class SourceStage<T> extends WorkerRunner<T> implements StageFlags<T> 
{
    private final Pipe<T> pipe;
    private volatile boolean finishing;
    private volatile boolean failed;
    private volatile boolean stopped;

    SourceStage(SupplyNode<T> node, Pipe<T> pipe) 
    {
        super(node);
        this.finishing = false;
        this.failed = false;
        this.stopped = false;

        this.pipe = pipe;
        node.setPipe(this.pipe);
    }

    @Override
    void onTerminate() 
    {
        // Once the supply threads are joined, waking the next stage lets its dequeuers drain
        // whatever remains below capacity.
        pipe.notifySuccessor();
    }

    @Override
    public boolean isFinishing() 
    {
        return finishing;
    }

    @Override
    public void setFinishing(boolean value) 
    {
        this.finishing = value;
    }

    @Override
    public boolean isErrored() 
    {
        return failed;
    }

    @Override
    public void setErrored(boolean value) 
    {
        this.failed = value;
    }

    @Override
    public boolean isStopped() 
    {
        return stopped;
    }

    @Override
    public void setStopped(boolean value) 
    {
        this.stopped = value;
    }

    @Override
    public void release() 
    {
        this.interruptThreads();
    }
}
