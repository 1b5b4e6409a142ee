/*
 * Exposes a java.util.HashSet through the TypedCollection interface, so adding an item already
 * present leaves the set unchanged and items come back in no fixed order.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.exceptions.NotImplementedException;

import java.util.HashSet;
import java.util.Iterator;

public class HashSetCollection<T> implements TypedCollection<T>
{
    private HashSet<T> items;

    public HashSetCollection()
    {
	items = new HashSet<T>();
    }

    @Override
    public int size()
    {
	return items.size();
    }

    @Override
    public boolean isReadOnly()
    {
	return false;
    }

    @Override
    public void addItem(T item)
    {
	items.add(item);
    }

    @Override
    public void clear()
    {
	items.clear();
    }

    @Override
    public boolean containsItem(T item)
    {
	return items.contains(item);
    }

    /**
     * Writes items from arrayIndex onward in the set's iteration order; the array needs size()
     * free slots from there, or an ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public void copyToTArray(T[] array, int arrayIndex)
    {
	int i = arrayIndex;
	for (T item : items)
	{
	    array[i++] = item;
	}
    }

    @Override
    public boolean removeItem(T item)
    {
	return items.remove(item);
    }

    @Override
    public IGenericEnumerator<T> iterator()
    {
	Iterator<T> source = items.iterator();
	// The enumerator cannot be reset, and its remove deletes the last returned item from the
	// underlying set.
	return new IGenericEnumerator<T>(){

	    @Override
	    public T next()
	    {
		return source.next();
	    }

	    @Override
	    public void dispose()
	    {
		// Empty
	    }

	    @Override
	    public boolean hasNext()
	    {
		return source.hasNext();
	    }

	    @Override
	    public void reset()
	    {
		throw new NotImplementedException();
	    }

	    @Override
	    public void remove()
	    {
		source.remove();
	    }
	};
    }
}
