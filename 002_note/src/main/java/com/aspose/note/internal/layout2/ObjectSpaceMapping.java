/*
 * Immutable link from a source ObjectId to a target ObjectId at a given version, compared by
 * value. The version is copied on the way in and again on each getVersion call, so no caller holds
 * the stored instance. isEqualTo matches source, target and version. equals requires the same
 * runtime type before delegating to it, and hashCode combines the three fields with the multiplier
 * 397.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;

public class ObjectSpaceMapping extends ObjectSpaceItem implements Equatable<ObjectSpaceMapping>
{
    private final com.aspose.note.internal.store.ObjectId sourceId;

    public final com.aspose.note.internal.store.ObjectId getSourceId()
    {
        return this.sourceId;
    }

    private final com.aspose.note.internal.store.ObjectId targetId;

    public final com.aspose.note.internal.store.ObjectId getTargetId()
    {
        return this.targetId;
    }

    private final ObjectSpaceVersion version;

    public final ObjectSpaceVersion getVersion()
    {
        return this.version.copy();
    }

    public ObjectSpaceMapping(com.aspose.note.internal.store.ObjectId source, com.aspose.note.internal.store.ObjectId target, ObjectSpaceVersion version)
    {
        this.sourceId = source;
        this.targetId = target;
        // Copying here detaches the stored version from the caller's object; a null version throws
        // NullPointerException.
        this.version = version.copy();
    }

    public final boolean isEqualTo(ObjectSpaceMapping other)
    {
        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        // Versions match when both their position and their kind Guid are equal; the check stops
        // at the first field that differs.
        return ReflectionHelper.areEqual(this.getSourceId(), other.getSourceId()) && ReflectionHelper.areEqual(this.getTargetId(), other.getTargetId()) && this.getVersion().isEqualTo(other.getVersion().copy());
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

        return this.isEqualTo((ObjectSpaceMapping)((obj instanceof ObjectSpaceMapping) ? obj : null));
    }

    @Override
    public int hashCode()
    {
        // Null ids count as 0. The copy from getVersion hashes the same as the stored version,
        // since that hash depends only on kind and position.
        int result = (this.getSourceId() != null ? this.getSourceId().hashCode() : 0);
        result = (result * 397) ^ (this.getTargetId() != null ? this.getTargetId().hashCode() : 0);
        result = (result * 397) ^ this.getVersion().hashCode();
        return result;
    }
}
