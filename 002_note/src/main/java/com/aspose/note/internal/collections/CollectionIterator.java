/*
 * Iterates over a snapshot of a collection: the constructor copies every element into its own
 * list, so later changes to the source are not seen, and next walks that copy by index.
 */
package com.aspose.note.internal.collections;

import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotImplementedException;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CollectionIterator<TValue> implements Iterator<TValue> {

    private List<TValue> items = new LinkedList<TValue>();
    /**
     * Index of the element last returned; -1 before the first next call, so hasNext tests index +
     * 1.
     */
    private int index = -1;

    public CollectionIterator(Collection<TValue> items) {
        for (TValue item : items) {
            this.items.add(item);
        }
    }

    @Override
    public boolean hasNext() {
        if (items.size() == 0) {
            return false;
        }

        return index + 1 < items.size();
    }

    @Override
    public TValue next() {
        if (hasNext()) {
            return items.get(++index);
        }

        throw new InvalidOperationException();
    }

    @Override
    public void remove() {
        throw new NotImplementedException();
    }
}
