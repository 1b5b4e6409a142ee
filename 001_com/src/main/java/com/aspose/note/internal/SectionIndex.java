/*
 * Base index of ObjectEntry2 items keyed by their handle, with an ordered key list that subclasses
 * fill in rebuild. An addition marks the order stale, and getHead, getItems and getItemAfter
 * rebuild it before reading. The order therefore matches the cache only after one of those three
 * has run since the last addition.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;

public abstract class SectionIndex implements IRevisionCollection
{
    protected final OrderedMap<ObjectHandle, ObjectEntry2> cache = new OrderedMap<ObjectHandle, ObjectEntry2>();
    protected final List<ObjectHandle> order = new List<ObjectHandle>();
    // The key order is rebuilt lazily on the first read after an addition.
    private boolean ordered;

    @Override
    public void addItem(ObjectEntry2 item)
    {
        ordered = false;
        // Only the flag changes here, so the cost of rebuilding falls on the next read, not on
        // each addition.
        cache.add(item.getKey(), item);
    }

    @Override
    public boolean removeItem(ObjectEntry2 item)
    {
        return cache.containsKey(item.getKey());
    }

    @Override
    public ObjectHandle getItemAfter(ObjectHandle key)
    {
        if (!ordered)
        {
            rebuild();
            ordered = true;
        }

        return getPrevious(key);
    }

    @Override
    public ObjectHandle getHead()
    {
        if (!ordered)
        {
            rebuild();
            ordered = true;
        }

        // The last key in the order is the head. An empty order gives ObjectHandle.EMPTY.
        return order.size() != 0 ? order.get_Item(order.size() - 1) : ObjectHandle.EMPTY;
    }

    @Override
    public IGenericEnumerable<ObjectHandle> getItems()
    {
        if (!ordered)
        {
            rebuild();
            ordered = true;
        }

        return order;
    }

    protected abstract void rebuild();

    protected ObjectHandle getPrevious(ObjectHandle currentKey)
    {
        // Returns the key stored just before currentKey. The first key, or a key not in the list
        // (index -1), gives EMPTY. For example, the order [A, B, C] gives B for C and EMPTY for A.
        int nextIndex = order.indexOf(currentKey);
        return nextIndex > 0 ? order.get_Item(nextIndex - 1) : ObjectHandle.EMPTY;
    }
}
