/*
 * Pairs a shared file reference, built from an id, revision, stream id and file name, with a
 * DataStore payload, and hands that payload back through getStore.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.layout.DataStore;

public class ObjectSpaceObjectData extends SharedFileReference implements com.aspose.note.internal.store.ExtendedFileReference
{
    private DataStore value;

    @Override
    public final DataStore getStore()
    {
        return this.value;
    }

    public ObjectSpaceObjectData(com.aspose.note.internal.store.ObjectId id, long revision, ObjectSpaceObjectId fileObject, String fileName, DataStore value)
    {
        super(id, revision, fileObject, fileName);
        this.value = value;
    }
}
