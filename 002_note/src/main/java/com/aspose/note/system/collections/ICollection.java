package com.aspose.note.system.collections;

/**
 * A sized sequence with a monitor object for synchronised access.
 */
public interface ICollection extends IEnumerable {
    int size();

    Object getSyncRoot();

    boolean isSynchronized();

    void copyTo(Object[] array, int index);
}
