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
    /**
     * Held, not copied, so the view shows later changes to the backing collection.
     */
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

    /**
     * All mutators throw, matching isReadOnly; changes must go through the owning dictionary.
     */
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
        // Written as a subtraction so a large arrayIndex cannot overflow. E.g. length 5, index 3
        // and size 3 leave 2 slots, so it fails.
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
        return enumerate(items.iterator());
    }

    /** A Java iterator as an enumerator; changing the collection while enumerating fails. */
    public static <E> IGenericEnumerator<E> enumerate(final Iterator<E> it) {
        // Only next translates the Java failure. hasNext passes straight through, and remove acts
        // as the wrapped iterator does.
        return new IGenericEnumerator<E>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public E next() {
                try {
                    return it.next();
                } catch (java.util.ConcurrentModificationException e) {
                    // The Java exception is kept as the cause.
                    throw new com.aspose.note.system.exceptions.InvalidOperationException(
                            "Collection was modified; enumeration operation may not execute.", e);
                }
            }

            public void remove() {
                it.remove();
            }
        };
    }
}
