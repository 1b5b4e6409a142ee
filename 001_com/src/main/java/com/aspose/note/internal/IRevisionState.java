package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;

/**
 * Collects the objects of a file while it is read: changes are applied, then reset or committed,
 * and flush hands the result on.
 */
interface IRevisionState
{
    IGenericCollection<ObjectHandle> getKeys();

    Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> getNestedValues();

    Dictionary<ObjectHandle, IRevisionCollection> getPropertyMap();

    IRevisionCollection getDefaultProperty();

    Dictionary<ObjectHandle, StoreReferenceInfo> getFormats();

    /**
     * File data blocks, keyed by the same GUID wrapper that the id table entries use.
     */
    Dictionary<ByteArrayWrapper2, FileDataBlock> getRefMap();

    /**
     * Per change, applyChange comes first, then commit or reset; flush comes last and hands the
     * result on.
     */
    void commit();

    void applyChange(FileReference pointer, ObjectRecord obj, ObjectHandle[] p, ObjectEntry context);

    void reset();

    void flush();
}
