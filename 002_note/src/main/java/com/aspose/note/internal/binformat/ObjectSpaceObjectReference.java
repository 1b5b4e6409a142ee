/*
 * Stored block whose kind is read back as an ObjectSpaceObjectId.
 */
package com.aspose.note.internal.binformat;

public class ObjectSpaceObjectReference extends com.aspose.note.internal.store.StoredBlock
{
    public final ObjectSpaceObjectId getObjectId()
    {
        // Calls super.getKind, not getKind, because the override below delegates here and would
        // otherwise recurse.
        return (ObjectSpaceObjectId)super.getKind();
    }

    @Override
    public com.aspose.note.internal.store.ObjectSpaceStreamBase getKind()
    {
        return getObjectId();
    }

    public ObjectSpaceObjectReference(com.aspose.note.internal.store.ObjectSpaceStreamBase stream, byte[] data)
    {
        super(stream, data);
    }
}
