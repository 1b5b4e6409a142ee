package com.aspose.note.system.collections.Generic;

/**
 * Typed collection with access by index.
 */
public interface IGenericList<T> extends IGenericCollection<T> {
    T get_Item(int index);

    void set_Item(int index, T value);

    int indexOfItem(T item);

    void insertItem(int index, T item);

    void removeAt(int index);

    /** Adds the items of the sequence at the end, in order. */
    default void addRange(Iterable<? extends T> collection) {
        // Adds through addItem one item at a time; a null sequence fails with
        // NullPointerException.
        for (T item : collection) {
            addItem(item);
        }
    }
}
