/*
 * Storage element of type ElementTypes.cellManifest that adds a storage ObjectId to the id and
 * context kept by StorageElement. Equality and hashing extend the base rules with that storage id.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;

public class CellManifest extends StorageElement
{
    private final ObjectId storageId;

    public CellManifest(ObjectSpaceVersion context, ObjectId id, ObjectId storageId)
    {
        super(ElementTypes.cellManifest, context, id);
        this.storageId = storageId;
    }

    public final ObjectId getStorageId()
    {
        return storageId;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!super.equals(obj))
        {
            return false;
        }
        // super.equals has already required the exact same runtime class, so this cast cannot
        // yield null here.
        CellManifest other = Casts.tryCast(obj, CellManifest.class);
        return getStorageId().isEqualTo(other.getStorageId());
    }

    @Override
    public int hashCode()
    {
        // Folds the storage id's hash into the base hash with the same multiply-by-397-then-xor
        // step the base class uses.
        return (super.hashCode() * 397) ^ getStorageId().hashCode();
    }
}
