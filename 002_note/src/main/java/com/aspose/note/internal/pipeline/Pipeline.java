package com.aspose.note.internal.pipeline;

import com.aspose.note.internal.diagnostics.Stopwatch;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds and runs a multi-threaded chain of stages: one supply stage, then transform stages in the
 * order added, each writing into its own BlockingPipe. execute wires every pipe to the stage that
 * fills it and to the next stage that drains it. It then starts each stage's threads, joins the
 * stages in order and returns the contents of the last pipe. The first error reported through
 * onError marks every stage errored and interrupts its threads, and execute rethrows that error
 * once all joins finish.
 */
public class Pipeline<T> implements Disposable 
{
    private static Object lock = new Object();
    private final LinkedList<Exception> errors;
    private volatile boolean aborted;
    private StageSpec<T> supplyStage;
    private LinkedList<StageSpec<T>> stageSpecs;
    private LinkedList<WorkerRunner<T>> workers;

    public Pipeline() {
        this.stageSpecs = new LinkedList<StageSpec<T>>();
        this.errors = new LinkedList<Exception>();
        this.aborted = false;
    }

    public void setSupply(SupplyNode<T> node, int threadCount, int outputPipeSize) 
    {
        this.supplyStage = new StageSpec<T>(node, threadCount, outputPipeSize);
    }

    public void addStage(PipelineNode<T> node, int threadCount, int outputPipeSize) 
    {
        stageSpecs.add(new StageSpec<T>(node, threadCount, outputPipeSize));
    }

    /**
     * Starts pipeline data transformation, activates all the nodes.
     */
    public List<T> execute() throws Exception 
    {
        // setSupply must be called before execute.
        if (this.supplyStage == null)
            throw new InvalidOperationException("The pipeline cannot run. Supply node not set up.");

        LinkedList<StageSpec<T>> nodeSpecs = new LinkedList<StageSpec<T>>();
        nodeSpecs.add(supplyStage);
        nodeSpecs.addAll(stageSpecs);

        LinkedList<BlockingPipe<T>> pipes = new LinkedList<BlockingPipe<T>>();
        for (StageSpec<T> ns : nodeSpecs) 
        {
            pipes.add(new BlockingPipe<T>(ns.getPipeSize(), this));
        }

        workers = new LinkedList<WorkerRunner<T>>();
        // the last stage has no successor
        workers.add(new SourceStage<T>((SupplyNode<T>) nodeSpecs.get(0).getNode(), pipes.get(0)));

        for (int i = 1; i < nodeSpecs.size(); i++) 
        {
            workers.add(new TransformStage<T>(
                    (PipelineNode<T>) nodeSpecs.get(i).getNode(),
                    new BlockingDequeuer<>(pipes.get(i - 1)),
                    pipes.get(i)));

            // Pipe i-1 is filled by worker i-1 and drained by worker i. Index 0 holds a
            // SourceStage, which is only StageFlags, and every later index holds a TransformStage,
            // which is both StageFlags and Successor.
            pipes.get(i - 1).connect((StageFlags<T>) workers.get(i - 1), (Successor<T>) workers.get(i));
        }
        // The final pipe gets no successor, so BlockingPipe.add never blocks on capacity there and
        // keeps every result.
        pipes.get(nodeSpecs.size() - 1).connect((StageFlags<T>) workers.get(nodeSpecs.size() - 1), null);

        Stopwatch watch = new Stopwatch();
        // start measuring 
        watch.start();

        // for every pipeline node
        for (int i = 0; i < workers.size(); i++) 
        {
            // start the node's threads
            workers.get(i).startThreads(nodeSpecs.get(i).getThreadCount());
        }

        // Joining in pipeline order matters: awaitCompletion marks a stage finishing and wakes its
        // successor, which lets the next stage's dequeuers drain the rest of the pipe and end.
        for (int i = 0; i < workers.size(); i++) {
            workers.get(i).awaitCompletion();
        }
        if (errors.size() > 0) 
        {
            // Only the first recorded error is rethrown, wrapped with its message, and the
            // elapsed-time log is then skipped.
            throw new Exception(errors.get(0).getMessage(), errors.get(0));
        }

        // report elapsed time
        watch.stop();
        Log.log(StringFormatter.format("{0:00}:{1:00}:{2:00}.{3:000}",
                new Object[]{watch.getElapsed().getHours(),
                watch.getElapsed().getMinutes(),
                watch.getElapsed().getSeconds(),
                watch.getElapsed().getMilliseconds()}), this);

        // return the elements of the last pipe
        return pipes.get(pipes.size() - 1).toList();
    }

    void onError(Exception error) 
    {
        Log.log("abnormally terminated on error", this);

        // The volatile flag is checked again under the lock, so only the first error is recorded
        // and the interrupt sweep runs once. Later calls only log.
        if (aborted == false) 
        {
            synchronized (lock) 
            {
                if (aborted == false) 
                {
                    errors.add(error);

                    // break waiting dead-locks                
                    for (WorkerRunner<T> s : workers) 
                    {
                        StageFlags<T> ns = s instanceof StageFlags<?> ? (StageFlags<T>) s : null;
                        if (ns != null) 
                        {
                            // A stage that is already errored is skipped, and its threads are not
                            // interrupted again.
                            if (ns.isErrored())
                                continue;

                            ns.setErrored(true);
                        }
                        // The interrupt wakes threads sleeping in dequeue or add. They then see
                        // the errored flag and return.
                        s.interruptThreads();
                    }
                    aborted = true;
                }
            }
        }
    }

    @Override
    public void dispose() 
    {
        // Call this only after execute, which creates the workers list. Each node that implements
        // Disposable is disposed.
        for (WorkerRunner<T> worker : workers) 
            worker.disposeNode();
    }
}
