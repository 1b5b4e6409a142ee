package com.aspose.note.internal.pipeline;

/**
 * Pipe consumer stage. For this stage the data pipe applied as a queue.
 * I.e. stage consumes elements from internal buffer and checks for pipe
 * fill level to decide if it should notify
 * on the stage that executes it's job to aquire threads to start.
 */
class TransformStage<T> extends WorkerRunner<T> implements Successor<T>, StageFlags<T> 
{
    /**
     * Input buffer shared with the node; the output pipe connects to the next stage.
     */
    private final QueueSource<T> buffer;
    private final Pipe<T> pipe;
    private volatile boolean finishing;
    private volatile boolean failed;
    private volatile boolean stopped;

    TransformStage(PipelineNode<T> node, QueueSource<T> buffer, Pipe<T> pipe) 
    {
        super(node);
        this.finishing = false;
        this.failed = false;
        this.stopped = false;
        this.buffer = buffer;
        this.pipe = pipe;
        node.setBuffer(this.buffer);
        node.setPipe(this.pipe);
    }

    @Override
    void onTerminate() 
    {
        // Wakes consumers of this stage's output so they can take its final, partly filled pipe.
        pipe.notifySuccessor();
    }

    @Override
    public boolean isFinishing() 
    {
        return finishing;
    }

    @Override
    public void setFinishing(boolean finishing) 
    {
        this.finishing = finishing;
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
        // Wake-up is done by interrupting every thread of this stage; any indefinite sleep ends.
        this.interruptThreads();
    }
}
