package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * Tracks the revisions of the objects while a file is read: which object is current, how the
 * revisions link, and the entry collections per object.
 */
interface IRevisionSession
{
    void reset();

    /**
     * Records parent as the revision that nodeId links to.
     */
    void link(ObjectHandle nodeId, ObjectHandle parent);

    void setValue(RevisionEntry header);

    ObjectHandle getCurrentId();

    IGenericDictionary<ObjectHandle, IRevisionCollection> getPropertyMap();

    IRevisionCollection getDefaultProperty();
}
