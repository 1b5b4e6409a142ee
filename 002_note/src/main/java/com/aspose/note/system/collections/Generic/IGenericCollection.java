package com.aspose.note.system.collections.Generic;

/**
 * Typed collection with add, remove and membership.
 */
public interface IGenericCollection<T> extends IGenericEnumerable<T> {
    int size();

    boolean isReadOnly();

    /**
     * CollectionView, which is read-only, throws here and in clear and removeItem.
     */
    void addItem(T item);

    void clear();

    boolean containsItem(T item);

    void copyToTArray(T[] array, int arrayIndex);

    boolean removeItem(T item);
}
