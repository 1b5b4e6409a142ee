package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * getObjectMap nests two levels keyed by ObjectHandle. clear and reset are separate operations, as
 * are link and add.
 */
interface ObjectRegistry {
    Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> getObjectMap();

    IGenericDictionary<ObjectHandle, IRevisionCollection> getIndex();

    IRevisionCollection getCurrent();

    void clear();

    void link(ObjectHandle owner, ObjectHandle handle);

    void add(RevisionEntry Value);

    void reset();
}
