/*
 * Immutable entry tying a stream id pair to an ObjectId at a version, with value equality over all
 * three fields. The constructor stores a copy of the version it receives. getVersion returns that
 * stored instance itself rather than a fresh copy.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;

public class ObjectSpaceRecord extends ObjectSpaceItem implements Equatable<ObjectSpaceRecord>
{
    private final IdPair stream;

    public final IdPair getStream()
    {
        return this.stream;
    }

    private final com.aspose.note.internal.store.ObjectId objectId;

    public final com.aspose.note.internal.store.ObjectId getObjectId()
    {
        return this.objectId;
    }

    private final ObjectSpaceVersion version;

    public final ObjectSpaceVersion getVersion()
    {
        return this.version;
    }

    public ObjectSpaceRecord(IdPair stream, com.aspose.note.internal.store.ObjectId objectId, ObjectSpaceVersion version)
    {
        this.stream = stream;
        this.objectId = objectId;
        // Copy taken at construction; a null version throws NullPointerException here.
        this.version = version.copy();
    }

    public final boolean isEqualTo(ObjectSpaceRecord other)
    {
        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        // Checks run in order: stream pair, then object id, then version. Evaluation stops at the
        // first mismatch.
        return ReflectionHelper.areEqual(this.getStream(), other.getStream()) && ReflectionHelper.areEqual(this.getObjectId(), other.getObjectId()) && this.getVersion().isEqualTo(other.getVersion().copy());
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

        // Same runtime type required, so a subclass instance never equals a plain record.
        if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
        {
            return false;
        }

        return this.isEqualTo((ObjectSpaceRecord)((obj instanceof ObjectSpaceRecord) ? obj : null));
    }

    @Override
    public int hashCode()
    {
        // Example: stream hash 2, object id hash 3 and version hash 4 give (2 * 397) ^ 3 = 793,
        // then 793 * 397 = 314821, then 314821 ^ 4 = 314817; a null field adds 0.
        int result = (this.getStream() != null ? this.getStream().hashCode() : 0);
        result = (result * 397) ^ (this.getObjectId() != null ? this.getObjectId().hashCode() : 0);
        result = (result * 397) ^ this.getVersion().hashCode();
        return result;
    }
}
