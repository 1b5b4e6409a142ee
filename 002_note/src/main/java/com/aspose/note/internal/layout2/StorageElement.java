/*
 * Base for typed storage elements: an element type tag from ElementTypes, an ObjectSpaceVersion
 * context and an ObjectId. CellManifest, DataElementFragment, ObjectDataBlob and ObjectGroup
 * extend it and first defer to its equals, which requires the exact same runtime class. The
 * context is copied both when stored and when read, so callers never hold the instance kept inside
 * the element.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;

public class StorageElement extends ObjectSpaceElement
{
    private final long typeId;
    private final ObjectSpaceVersion context;
    private final ObjectId id;

    public StorageElement(long typeId, ObjectSpaceVersion context, ObjectId id)
    {
        this.typeId = typeId;
        // context must not be null, since copy is called on it; the element keeps its own copy.
        this.context = context.copy();
        this.id = id;
    }

    public final long getTypeId()
    {
        return typeId;
    }

    public final ObjectSpaceVersion getContext()
    {
        // Returns a new copy on each call, so changing the result never alters this element.
        return context.copy();
    }

    public final ObjectId getId()
    {
        return id;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ReflectionHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ReflectionHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
        {
            return false;
        }
        StorageElement other = Casts.tryCast(obj, StorageElement.class);
        // Equal only when the id matches by ReflectionHelper.objectEquals, the contexts are equal
        // by isEqualTo and the type ids are identical.
        return ReflectionHelper.objectEquals(getId(), other.getId()) && getContext().isEqualTo(other.getContext().copy()) && getTypeId() == other.getTypeId();
    }

    @Override
    public int hashCode()
    {
        // Calls hashCode on the id directly, so hashing needs a non-null id. The type id is cast
        // to int, which keeps the small ElementTypes values unchanged, for example -1 stays -1.
        return ((getId().hashCode() * 397) ^ getContext().hashCode()) * 397 ^ (int) getTypeId();
    }
}
