/*
 * Enumerates a list of internal elements and returns each one converted by the subclass's convert
 * method. The index starts before the first element and hasNext advances it, so each call to next
 * must follow exactly one call to hasNext.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.TraceLogger;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;

public abstract class ConvertingEnumerator<TElementInternal, TElement> implements IGenericEnumerator<TElement>
{
    private IGenericList<TElementInternal> source;
    private int index = -1;

    protected ConvertingEnumerator(IGenericList<TElementInternal> source)
    {
        this.source = source;
    }

    protected abstract TElement convert(TElementInternal element);

    @Override
    public TElement next()
    {
        return convert(source.get_Item(index));
    }

    @Override
    public void reset()
    {
        index = -1;
    }

    @Override
    public boolean hasNext()
    {
        // Pre-increments the index, so calling hasNext twice skips an element. For example, with
        // size 2 the index goes from -1 to 0 (true), then 1 (true), then 2 (false).
        return ++index < source.size();
    }

    @Override
    public void dispose()
    {

        // Drops the source list, so the enumerator cannot be used after this.
        release(true);
        TraceLogger.log(this);
    }

    protected void release(boolean isDisposing)
    {
        if (isDisposing)
        {
            source = null;
        }
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
