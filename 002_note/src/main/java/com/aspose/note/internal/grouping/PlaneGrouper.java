/*
 * Splits the pointers from an enumerator into runs of consecutive pointers that share a plane
 * index. advanceGroup fills the queue with one run, moveNext and getCurrent drain it, and restart
 * clears the queue and resets the source. currentKey carries the plane index where the source
 * stopped between calls, or NO_KEY when none is pending.
 */
package com.aspose.note.internal.grouping;

import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.collections.Queue;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class PlaneGrouper
{
    private IEnumerator<PlanePointer> source;
    private Queue buffer;
    private PlanePointer current;
    private int currentKey;
    private static final int NO_KEY = -1;

    public PlaneGrouper(final IEnumerator<PlanePointer> source)
    {
        this.buffer = new Queue();
        this.source = source;
        // Construction already resets the source, so the first advanceGroup starts from its
        // beginning.
        this.restart();
    }

    public void restart()
    {
        this.buffer.clear();
        this.source.reset();
        this.currentKey = PlaneGrouper.NO_KEY;
        this.current = null;
    }

    // Buffers the consecutive pointers that share the current plane index.
    public boolean advanceGroup()
    {
        this.current = null;
        this.buffer.clear();
        boolean hasNext = true;
		// With no pending key, the first pointer's plane index becomes the key of the run to
		// collect.
		if (this.currentKey == PlaneGrouper.NO_KEY)
		{
		    hasNext = this.source.hasNext();
		    if (hasNext)
		    {
		        this.currentKey = this.source.next().getPlaneIndex();
		    }
		}
        while (hasNext)
        {
            buffer.enqueue(this.source.next());
            hasNext = this.source.hasNext();
            // The run ends at the first pointer whose plane index differs from the key, or when
            // the source is exhausted.
            if (!hasNext || this.currentKey != this.source.next().getPlaneIndex())
            {
                break;
            }
        }
        if (!hasNext)
        {
            this.currentKey = PlaneGrouper.NO_KEY;
        }
        else
        {
            this.currentKey = this.source.next().getPlaneIndex();
        }
        // Returns true while the source has more or a run was buffered; when hasNext steps the
        // source and next reads its pointer, planes 3, 3, 5 give a run of two, then a run of one,
        // then false.
        return hasNext ? true : this.buffer.size() != 0;
    }

    public boolean moveNext()
    {
        boolean result;
        if (buffer.size() != 0)
        {
            this.current = (PlanePointer) buffer.dequeue();
            result = true;
        }
        else
        {
            this.current = null;
            result = false;
        }
        return result;
    }

    public PlanePointer getCurrent()
    {
        if (this.current != null)
        {
            return this.current;
        }
        // Calling getCurrent before moveNext succeeds, or after it returns false, throws.
        throw new InvalidOperationException("Please report exception. Current PlanePointer undefined.");
    }
}
