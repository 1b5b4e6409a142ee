package com.aspose.note.system.collections.Generic;

import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

/**
 * Growable typed list with the indexed members of the runtime it ports. Index arguments are
 * checked and fail with ArgumentOutOfRangeException. Two lists are equal only when they are the
 * same object.
 */
public class List<T> extends ArrayList<T> implements IGenericList<T> {
    /**
     * A private lock object handed out by getSyncRoot; the list's own methods never lock it, and
     * isSynchronized reports false.
     */
    private final Object syncRoot = new Object();

    public List() {
        super();
    }

    public List(int capacity) {
        // Checked before the backing array is made, so a negative value gives
        // ArgumentOutOfRangeException.
        super(checkCapacity(capacity));
    }

    public List(Iterable<? extends T> collection) {
        super();
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        // A Collection is copied in bulk; other sequences are read item by item.
        if (collection instanceof Collection) {
            addAll((Collection<? extends T>) collection);
        } else {
            for (T item : collection) {
                add(item);
            }
        }
    }

    public List(T[] items) {
        super();
        if (items == null) {
            throw new ArgumentNullException("collection");
        }
        Collections.addAll(this, items);
    }

    private static int checkCapacity(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
        }
        return capacity;
    }

    /** The given list as a java.util.List (the list itself, or a copy of other sequences). */
    public static <E> java.util.List<E> toJava(Iterable<E> items) {
        // Null in gives null out; writes to a returned java.util.List reach the caller's list.
        if (items == null) {
            return null;
        }
        if (items instanceof java.util.List) {
            return (java.util.List<E>) items;
        }
        java.util.List<E> result = new ArrayList<E>();
        for (E item : items) {
            result.add(item);
        }
        return result;
    }

    public static <E> List<E> fromJava(Iterable<E> items) {
        if (items == null) {
            return null;
        }
        // Returns the same object when it is already a List, so changes are shared.
        return items instanceof List ? (List<E>) items : new List<E>(items);
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size()) {
            throw new ArgumentOutOfRangeException("index",
                    "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
    }

    private void checkRange(int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }
        // The subtraction avoids overflow of index + count. E.g. size 5 and index 3 allow a count
        // of up to 2.
        if (size() - index < count) {
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
    }

    public T get_Item(int index) {
        checkIndex(index);
        return get(index);
    }

    public void set_Item(int index, T value) {
        checkIndex(index);
        set(index, value);
    }

    public void addItem(T item) {
        add(item);
    }

    public void addRange(Iterable<? extends T> collection) {
        // Appends through insertRange, so it gets the same checks and buffering.
        insertRange(size(), collection);
    }

    public void addRange(T[] items) {
        if (items == null) {
            throw new ArgumentNullException("collection");
        }
        Collections.addAll(this, items);
    }

    public void insertItem(int index, T item) {
        if (index < 0 || index > size()) {
            throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
        }
        add(index, item);
    }

    public void insertRange(int index, Iterable<? extends T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        if (index < 0 || index > size()) {
            throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
        }
        // The sequence is read in full before the list changes, so it may be this list itself.
        java.util.List<T> items = new ArrayList<T>();
        for (T item : collection) {
            items.add(item);
        }
        addAll(index, items);
    }

    public void removeAt(int index) {
        checkIndex(index);
        remove(index);
    }

    public void removeRange(int index, int count) {
        checkRange(index, count);
        // The Java removeRange takes an exclusive end; checkRange already bounds index + count.
        super.removeRange(index, index + count);
    }

    public boolean removeItem(T item) {
        return remove(item);
    }

    public int removeAll(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        int before = size();
        // Returns how many items were removed.
        removeIf(match::matches);
        return before - size();
    }

    public List<T> getRange(int index, int count) {
        checkRange(index, count);
        // A copy: later changes to either list do not affect the other.
        return new List<T>(subList(index, index + count));
    }

    public boolean containsItem(T item) {
        return contains(item);
    }

    public int indexOfItem(T item) {
        return indexOf(item);
    }

    public int indexOf(T item, int index) {
        // Unlike get, index may equal size, which simply yields -1.
        if (index < 0 || index > size()) {
            throw new ArgumentOutOfRangeException("index", "Index was out of range.");
        }
        for (int i = index; i < size(); i++) {
            if (java.util.Objects.equals(get(i), item)) {
                return i;
            }
        }
        return -1;
    }

    public T find(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        // Also returns null when the matching item is null. It uses this list's iterator, so a
        // predicate that changes the list fails.
        for (T item : this) {
            if (match.matches(item)) {
                return item;
            }
        }
        return null;
    }

    public List<T> findAll(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        List<T> result = new List<T>();
        for (T item : this) {
            if (match.matches(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public int findIndex(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        for (int i = 0; i < size(); i++) {
            if (match.matches(get(i))) {
                return i;
            }
        }
        return -1;
    }

    public boolean exists(Predicate<T> match) {
        return findIndex(match) != -1;
    }

    public int getCount() {
        return size();
    }

    public boolean isReadOnly() {
        return false;
    }

    public Object getSyncRoot() {
        return syncRoot;
    }

    public void reverse() {
        Collections.reverse(this);
    }

    public void reverse(int index, int count) {
        checkRange(index, count);
        Collections.reverse(subList(index, index + count));
    }

    /** Sorts by the elements' natural order; elements that cannot be compared fail. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sort() {
        try {
            // Nulls sort first; the Java ClassCastException is rethrown as
            // InvalidOperationException with it as the cause.
            super.sort((Comparator) Comparator.nullsFirst(Comparator.naturalOrder()));
        } catch (ClassCastException e) {
            throw new InvalidOperationException("Failed to compare two elements in the array.", e);
        }
    }

    /**
     * The list must already be sorted by the same comparer, or the result is unspecified. E.g.
     * searching [1, 3, 5] for 4 gives -3.
     */
    public int binarySearch(T item, Comparator<? super T> comparer) {
        // Not found gives the complement of the insertion point, as the ported runtime does.
        return Collections.binarySearch(this, item, comparer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public int binarySearch(T item) {
        return binarySearch(item, (Comparator) Comparator.naturalOrder());
    }

    public void copyToTArray(T[] array, int arrayIndex) {
        copyTo(0, array, arrayIndex, size());
    }

    public void copyTo(T[] array) {
        copyTo(0, array, 0, size());
    }

    public void copyTo(T[] array, int arrayIndex) {
        copyTo(0, array, arrayIndex, size());
    }

    /** Copies the items into the array behind the view, starting at arrayIndex. */
    @SuppressWarnings("unchecked")
    public void copyTo(com.aspose.note.internal.convert.ArrayConverter<?> array, int arrayIndex) {
        // A null wrapper is passed on as a null array and fails there.
        copyTo(0, array == null ? null : (T[]) com.aspose.note.internal.convert.ArrayConverter.unwrap(array), arrayIndex, size());
    }

    public void copyTo(int index, T[] array, int arrayIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        checkRange(index, count);
        // Checked after the source range. E.g. count 3 into an array of length 4 at arrayIndex 2
        // fails.
        if (arrayIndex < 0 || array.length - arrayIndex < count) {
            throw new ArgumentException("Destination array was not long enough.");
        }
        for (int i = 0; i < count; i++) {
            array[arrayIndex + i] = get(index + i);
        }
    }

    /** Enumerates the list; changing the list while enumerating fails on the next step. */
    @Override
    public IGenericEnumerator<T> iterator() {
        // Wrapping makes for-each over this list, including find and findAll, report changes
        // during enumeration as InvalidOperationException.
        return CollectionView.enumerate(super.iterator());
    }

    public boolean isSynchronized() {
        return false;
    }

    public com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection<T> asReadOnly() {
        return new com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection<T>(this);
    }

    @Override
    public boolean equals(Object o) {
        // Identity, not the element-wise equality of ArrayList, so contains and indexOf on a list
        // of lists match by reference.
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
