/*
 * Storage element that carries one byte array and extends the base equality and hashing with the
 * array's contents.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import java.util.Arrays;

// Element Type: 0x0A
public class ObjectDataBlob extends StorageElement
{
    private final byte[] data;

    public ObjectDataBlob(ObjectSpaceVersion context, ObjectId id, byte[] data)
    {
        super(ElementTypes.objectDataBlob, context, id);
        this.data = data;
    }

    public final byte[] getData()
    {
        return this.data;
    }

    @Override
    public boolean equals(Object obj)
    {
        // super.equals already requires the same runtime class along with matching id, context and
        // type id, so the cast below cannot fail.
        if (!super.equals(obj))
        {
            return false;
        }
        ObjectDataBlob other = Casts.tryCast(obj, ObjectDataBlob.class);
        return CollectionHelper.areEqual(getData(), other.getData());
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode hashes the bytes by content, consistent with the content comparison in
        // equals.
        return (super.hashCode() * 397) ^ Arrays.hashCode(getData());
    }
}
