/*
 * Immutable reference to an ObjectId at a particular version, compared by value. The version is
 * copied on construction and on every getVersion call, so the stored instance is never handed out.
 * Equality needs the same runtime type, an equal id and an equal version. hashCode combines the
 * id, or 0 when it is null, with the version hash.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;

public class ObjectSpaceRevisionRef extends ObjectSpaceItem implements Equatable<ObjectSpaceRevisionRef>
{
    private final com.aspose.note.internal.store.ObjectId objectId;

    public final com.aspose.note.internal.store.ObjectId getObjectId()
    {
        return this.objectId;
    }

    private final ObjectSpaceVersion version;

    public final ObjectSpaceVersion getVersion()
    {
        return this.version.copy();
    }

    public ObjectSpaceRevisionRef(com.aspose.note.internal.store.ObjectId objectId, ObjectSpaceVersion version)
    {
        this.objectId = objectId;
        // A null version throws NullPointerException from copy.
        this.version = version.copy();
    }

    public final boolean isEqualTo(ObjectSpaceRevisionRef other)
    {
        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        // The version check compares kind and position, so equal ids with positions 4 and 5 are
        // unequal.
        return ReflectionHelper.areEqual(this.getObjectId(), other.getObjectId()) && this.getVersion().isEqualTo(other.getVersion().copy());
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

        return this.isEqualTo((ObjectSpaceRevisionRef)((obj instanceof ObjectSpaceRevisionRef) ? obj : null));
    }

    @Override
    public int hashCode()
    {
        // Example: id hash 2 and version hash 3 give (2 * 397) ^ 3 = 794 ^ 3 = 793.
        int result = (this.getObjectId() != null ? this.getObjectId().hashCode() : 0);
        result = (result * 397) ^ this.getVersion().hashCode();
        return result;
    }
}
