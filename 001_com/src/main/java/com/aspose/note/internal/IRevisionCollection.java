package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;

/**
 * The object entries of one revision, keyed by their ids and kept in revision order.
 */
public interface IRevisionCollection
{
    void addItem(ObjectEntry2 item);

    boolean removeItem(ObjectEntry2 item);

    /**
     * Walks the revision order one key at a time; getHead gives the starting key.
     */
    ObjectHandle getItemAfter(ObjectHandle key);

    ObjectHandle getHead();

    IGenericEnumerable<ObjectHandle> getItems();
}
