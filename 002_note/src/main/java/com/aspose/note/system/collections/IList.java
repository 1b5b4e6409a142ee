package com.aspose.note.system.collections;

/**
 * An indexed, untyped collection.
 */
public interface IList extends ICollection {
    boolean isFixedSize();

    boolean isReadOnly();

    Object get_Item(int index);

    void set_Item(int index, Object value);

    int addItem(Object value);

    void removeItem(Object value);

    void insertItem(int index, Object value);

    void removeAt(int index);

    void clear();

    boolean contains(Object value);

    int indexOf(Object value);
}
