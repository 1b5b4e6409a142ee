package com.aspose.note.internal.pipeline;

/**
 * Pipeline node component used to execute its job in transformation stage.
 * It converts elements from input pipe to another ones and places them into
 * output pipe.
 *
 * @param <T> Type of data element in the pipe.
 */
public interface PipelineNode<T> extends Worker<T> 
{
    /**
     * Set by TransformStage before any thread runs; the node reads its input from this buffer.
     */
    QueueSource<T> getBuffer();

    void setBuffer(QueueSource<T> queueSource);

    Pipe<T> getPipe();

    void setPipe(Pipe<T> pipe);
}
