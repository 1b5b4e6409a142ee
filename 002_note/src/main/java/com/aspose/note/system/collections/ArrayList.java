package com.aspose.note.system.collections;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.system.collections.Generic.CollectionView;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.Collections;
import java.util.Comparator;

/**
 * Untyped growable list of the ported runtime; index arguments are checked and fail with
 * ArgumentOutOfRangeException.
 */
public class ArrayList implements IList {
    private final java.util.ArrayList<Object> items;

    public ArrayList() {
        items = new java.util.ArrayList<Object>();
    }

    public ArrayList(int capacity) {
        if (capacity < 0) {
            // A negative capacity fails here with ArgumentOutOfRangeException instead of the
            // IllegalArgumentException from java.util.ArrayList.
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
        }
        items = new java.util.ArrayList<Object>(capacity);
    }

    @SuppressWarnings("rawtypes")
    public ArrayList(Iterable collection) {
        // A null collection fails in addRange with ArgumentNullException.
        this();
        addRange(collection);
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= items.size()) {
            throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
    }

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public Object get_Item(int index) {
        checkIndex(index);
        return items.get(index);
    }

    public void set_Item(int index, Object value) {
        checkIndex(index);
        items.set(index, value);
    }

    /** Appends and gives the new item's index. */
    public int addItem(Object value) {
        items.add(value);
        return items.size() - 1;
    }

    @SuppressWarnings("rawtypes")
    public void addRange(Iterable collection) {
        if (collection == null) {
            throw new ArgumentNullException("c");
        }
        for (Object item : collection) {
            items.add(item);
        }
    }

    public void insertItem(int index, Object value) {
        // An index equal to size is allowed and appends.
        if (index < 0 || index > items.size()) {
            throw new ArgumentOutOfRangeException("index", "Insertion index was out of range. Must be non-negative and less than or equal to size.");
        }
        items.add(index, value);
    }

    public void removeAt(int index) {
        checkIndex(index);
        items.remove(index);
    }

    public void removeItem(Object value) {
        // value is an Object, so this is remove(Object) and never removal by index, even for an
        // Integer. Only the first equal item goes, and a missing value is no error.
        items.remove(value);
    }

    public void removeRange(int index, int count) {
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        }
        // Written as size - index so that index + count cannot overflow. For example, size 5,
        // index 3 and count 3 fails.
        if (items.size() - index < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        // Clearing through the view removes the whole range in one step.
        items.subList(index, index + count).clear();
    }

    public ArrayList getRange(int index, int count) {
        // This is the same overflow-free check as in removeRange. Any failure with a non-negative
        // index names "count".
        if (index < 0 || count < 0 || items.size() - index < count) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Index and count must refer to a location within the list.");
        }
        // The result is a copy made by addRange, so later changes to either list do not affect the
        // other.
        return new ArrayList(items.subList(index, index + count));
    }

    public void clear() {
        items.clear();
    }

    public boolean contains(Object value) {
        return items.contains(value);
    }

    public int indexOf(Object value) {
        return items.indexOf(value);
    }

    public void reverse() {
        Collections.reverse(items);
    }

    /** Sorts by natural order; elements that cannot be compared fail. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sort() {
        // A null element makes naturalOrder throw NullPointerException, which is not converted.
        sort((Comparator) Comparator.naturalOrder());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sort(Comparator comparer) {
        try {
            // Only ClassCastException becomes InvalidOperationException; any other exception from
            // the comparator passes through.
            items.sort(comparer);
        } catch (ClassCastException e) {
            throw new InvalidOperationException("Failed to compare two elements in the array.", e);
        }
    }

    public Object[] toArray() {
        return items.toArray();
    }

    /** A new array of the given element type holding the items. */
    public ArrayConverter toArray(BindingFlags type) {
        ArrayConverter result = ArrayConverter.createInstance(type, items.size());
        for (int i = 0; i < items.size(); i++) {
            result.set(i, items.get(i));
        }
        return result;
    }

    public boolean isFixedSize() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    public Object getSyncRoot() {
        // The list itself is the lock object.
        return this;
    }

    public void copyTo(ArrayConverter array, int index) {
        // A snapshot array of the items is taken first, and all of them are copied starting at
        // index.
        ArrayConverter.copy(items.toArray(), 0, array, index, items.size());
    }

    public IGenericEnumerator<Object> iterator() {
        return CollectionView.enumerate(items.iterator());
    }
}
