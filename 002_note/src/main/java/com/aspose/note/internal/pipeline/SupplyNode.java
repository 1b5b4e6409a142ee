/*
 * Worker to which SourceStage hands the first pipe through setPipe.
 */
package com.aspose.note.internal.pipeline;

public interface SupplyNode<T> extends Worker<T> 
{
    Pipe<T> getPipe();

    void setPipe(Pipe<T> pipe);
}
