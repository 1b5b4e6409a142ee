package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Live read-only view of a java.util collection, as the keys and values of a dictionary.
 */
public class CollectionView<T> implements IGenericCollection<T> {
    private final Collection<T> items;

    public CollectionView(Collection<T> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public boolean isReadOnly() {
        return true;
    }

    public void addItem(T item) {
        throw new NotSupportedException("Mutating a key or value collection derived from a dictionary is not allowed.");
    }

    public void clear() {
        throw new NotSupportedException("Mutating a key or value collection derived from a dictionary is not allowed.");
    }

    public boolean removeItem(T item) {
        throw new NotSupportedException("Mutating a key or value collection derived from a dictionary is not allowed.");
    }

    public boolean containsItem(T item) {
        return items.contains(item);
    }

    public void copyToTArray(T[] array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (arrayIndex < 0 || array.length - arrayIndex < items.size()) {
            throw new ArgumentException("Destination array is not long enough.");
        }
        for (T item : items) {
            array[arrayIndex++] = item;
        }
    }

    public void copyTo(T[] array, int arrayIndex) {
        copyToTArray(array, arrayIndex);
    }

    public IGenericEnumerator<T> iterator() {
        final Iterator<T> it = items.iterator();
        return new IGenericEnumerator<T>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public T next() {
                return it.next();
            }
        };
    }
}
