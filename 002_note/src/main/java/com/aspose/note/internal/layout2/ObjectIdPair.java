/*
 * Immutable pair of two ObjectIds with value equality. Two pairs are equal when both ids match in
 * order, so (a, b) and (b, a) differ unless a equals b. equals accepts only the exact same runtime
 * type and then defers to isEqualTo. hashCode mixes both ids with the multiplier 397, treating a
 * null id as 0.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;

public class ObjectIdPair extends ObjectSpaceItem implements Equatable<ObjectIdPair>
{
    private final com.aspose.note.internal.store.ObjectId first;

    public final com.aspose.note.internal.store.ObjectId getFirst()
    {
        return this.first;
    }

    private final com.aspose.note.internal.store.ObjectId second;

    public final com.aspose.note.internal.store.ObjectId getSecond()
    {
        return this.second;
    }

    /** 
     Creates new instance of {@code [ObjectIdPair]}

     @param first First id
     @param second Second id
    */
    public ObjectIdPair(com.aspose.note.internal.store.ObjectId first, com.aspose.note.internal.store.ObjectId second)
    {
        this.first = first;
        this.second = second;
    }

    public final boolean isEqualTo(ObjectIdPair other)
    {
        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        return ReflectionHelper.areEqual(this.getFirst(), other.getFirst()) && ReflectionHelper.areEqual(this.getSecond(), other.getSecond());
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

        // Requires the same runtime type, so a subclass instance never equals a plain
        // ObjectIdPair.
        if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
        {
            return false;
        }

        return this.isEqualTo((ObjectIdPair)((obj instanceof ObjectIdPair) ? obj : null));
    }

    @Override
    public int hashCode()
    {
        // Example: with first hashing to 5 and second to 7, the result is (5 * 397) ^ 7 = 1985 ^ 7
        // = 1990.
        int result = (this.getFirst() != null ? this.getFirst().hashCode() : 0);
        result = (result * 397) ^ (this.getSecond() != null ? this.getSecond().hashCode() : 0);
        return result;
    }
}
