package com.aspose.note.system.collections;

import com.aspose.note.internal.convert.ArrayConverter;

/**
 * A sized untyped sequence with a monitor object for synchronised access.
 */
@SuppressWarnings("rawtypes")
public interface ICollection extends IEnumerable {
    int size();

    Object getSyncRoot();

    boolean isSynchronized();

    void copyTo(ArrayConverter array, int index);
}
