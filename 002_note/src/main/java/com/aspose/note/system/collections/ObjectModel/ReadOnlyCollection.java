package com.aspose.note.system.collections.ObjectModel;

import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotSupportedException;

/**
 * Read-only view of a typed list: reads go to the list, changes fail with NotSupportedException.
 */
public class ReadOnlyCollection<T> implements IGenericList<T> {
    private final IGenericList<T> list;

    public ReadOnlyCollection(IGenericList<T> list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    public int getCount() {
        return list.size();
    }

    public T get_Item(int index) {
        return list.get_Item(index);
    }

    public boolean containsItem(T item) {
        return list.containsItem(item);
    }

    public int indexOfItem(T item) {
        return list.indexOfItem(item);
    }

    public void copyToTArray(T[] array, int arrayIndex) {
        list.copyToTArray(array, arrayIndex);
    }

    public IGenericEnumerator<T> iterator() {
        return list.iterator();
    }

    public boolean isReadOnly() {
        return true;
    }

    public void set_Item(int index, T value) {
        throw new NotSupportedException("Collection is read-only.");
    }

    public void addItem(T item) {
        throw new NotSupportedException("Collection is read-only.");
    }

    public void clear() {
        throw new NotSupportedException("Collection is read-only.");
    }

    public boolean removeItem(T item) {
        throw new NotSupportedException("Collection is read-only.");
    }

    public void insertItem(int index, T item) {
        throw new NotSupportedException("Collection is read-only.");
    }

    public void removeAt(int index) {
        throw new NotSupportedException("Collection is read-only.");
    }
}
