package com.aspose.note.internal.binformat;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.core.ReflectionHelper;

/**
 * Identity of a stream object; equality and hashing depend only on the Guid.
 */
public final class ObjectSpaceObjectId extends com.aspose.note.internal.store.ObjectSpaceStreamBase implements Equatable<ObjectSpaceObjectId>
{
    private Guid id;

    public final Guid getId()
    {
        return this.id;
    }

    public ObjectSpaceObjectId(Guid id)
    {
        this.id = id;
    }

    /** 
     Indicates whether the current object is equal to another object of the same type.
     
     @param obj An object to compare with this object.
     @return true if the current object is equal to the other parameter; otherwise, false.
     {@inheritDoc}
    */
    @Override
    public final boolean equals(Object obj)
    {
        if (ReflectionHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, obj))
        {
            return true;
        }

        // Type check happens before the cast, so the cast in the next step always succeeds here.
        if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
        {
            return false;
        }

        return this.isEqualTo((ObjectSpaceObjectId)((obj instanceof ObjectSpaceObjectId) ? obj : null));
    }

    /** 
     Indicates whether the current object is equal to another object of the same type.
     
     @param other An object to compare with this object.
     @return {@inheritDoc}
    */
    public final boolean isEqualTo(ObjectSpaceObjectId other)
    {
        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        // Throws if either id is null, because the Guid's equals is called on this side.
        return this.getId().equals(other.getId());
    }

    @Override
    public final int hashCode()
    {
        return this.getId().hashCode();
    }
}
