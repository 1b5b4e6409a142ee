/*
 * Immutable pairing of an ObjectId with a stream id pair, equal to another mapping when both
 * fields match. equals accepts only the exact same runtime type and then defers to isEqualTo.
 * hashCode mixes the two fields with the multiplier 397, treating null as 0.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;

public class ObjectSpaceRevisionMapping extends ObjectSpaceItem implements Equatable<ObjectSpaceRevisionMapping>
{
    private final com.aspose.note.internal.store.ObjectId objectId;

    public final com.aspose.note.internal.store.ObjectId getObjectId()
    {
        return this.objectId;
    }

    private final IdPair stream;

    public final IdPair getStream()
    {
        return this.stream;
    }

    public ObjectSpaceRevisionMapping(com.aspose.note.internal.store.ObjectId objectId, IdPair stream)
    {
        this.objectId = objectId;
        this.stream = stream;
    }

    public final boolean isEqualTo(ObjectSpaceRevisionMapping other)
    {
        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        // No version takes part here, so mappings with the same object id and stream pair are
        // equal.
        return ReflectionHelper.areEqual(this.getObjectId(), other.getObjectId()) && ReflectionHelper.areEqual(this.getStream(), other.getStream());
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

        // Same runtime type required, so a subclass instance never equals a plain mapping.
        if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
        {
            return false;
        }

        return this.isEqualTo((ObjectSpaceRevisionMapping)((obj instanceof ObjectSpaceRevisionMapping) ? obj : null));
    }

    @Override
    public int hashCode()
    {
        // Example: object id hash 1 and stream hash 0 give (1 * 397) ^ 0 = 397. A null field also
        // contributes 0, so it hashes like a field whose hash is 0.
        int result = (this.getObjectId() != null ? this.getObjectId().hashCode() : 0);
        result = (result * 397) ^ (this.getStream() != null ? this.getStream().hashCode() : 0);
        return result;
    }
}
