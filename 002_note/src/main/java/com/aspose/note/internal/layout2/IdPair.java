/*
 * Mutable pair of ObjectIds with value equality over both members in order, so (a, b) and (b, a)
 * differ. The no-argument constructor fills both sides with ObjectId.EMPTY rather than null.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.store.ObjectId;

public class IdPair implements Copyable<IdPair>
{
    private ObjectId first;
    private ObjectId second;

    public IdPair(ObjectId first, ObjectId second)
    {
        setFirst(first);
        setSecond(second);
    }

    /**
     * Defaults both members to ObjectId.EMPTY, so a default pair has non-null members.
     */
    public IdPair()
    {
        this(ObjectId.EMPTY, ObjectId.EMPTY);
    }

    public final ObjectId getFirst()
    {
        return first;
    }

    public final void setFirst(ObjectId value)
    {
        first = value;
    }

    public final ObjectId getSecond()
    {
        return second;
    }

    public final void setSecond(ObjectId value)
    {
        second = value;
    }

    public final boolean equalsPair(IdPair other)
    {
        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }
        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }
        // Compares each side with ReflectionHelper.objectEquals; position matters, first against
        // first and second against second.
        return ReflectionHelper.objectEquals(getFirst(), other.getFirst()) &&
                ReflectionHelper.objectEquals(getSecond(), other.getSecond());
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
        return equalsPair((IdPair) obj);
    }

    @Override
    public int hashCode()
    {
        // Null members hash as 0. The setters change this value, so a pair held in a hash-based
        // collection must not be modified while it is there.
        return ((getFirst() != null ? getFirst().hashCode() : 0) * 397) ^ (getSecond() != null ? getSecond().hashCode() : 0);
    }
}
