/*
 * Immutable record of an ObjectId with a lower bound, an upper bound and a count, compared field
 * by field. equals guards against null, identity and a differing runtime class before delegating
 * to matches.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.store.ObjectId;

public class KnowledgeRange extends ObjectSpaceElement
{
    private final ObjectId objectId;
    private final long lowerBound;
    private final long upperBound;
    private final long count;

    public KnowledgeRange(ObjectId objectId, long lowerBound, long upperBound, long count)
    {
        this.objectId = objectId;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.count = count;
    }

    public final ObjectId getObjectId()
    {
        return this.objectId;
    }

    public final long getLowerBound()
    {
        return this.lowerBound;
    }

    public final long getUpperBound()
    {
        return this.upperBound;
    }

    public final long getCount()
    {
        return this.count;
    }

    /**
     * other must not be null, since its getters are called directly; equals performs that check
     * first. The object id uses ReflectionHelper.objectEquals and the three longs use ==.
     */
    protected final boolean matches(KnowledgeRange other)
    {
        return ReflectionHelper.objectEquals(getObjectId(), other.getObjectId()) &&
                getLowerBound() == other.getLowerBound() &&
                getUpperBound() == other.getUpperBound() &&
                getCount() == other.getCount();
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
        return matches((KnowledgeRange) obj);
    }

    @Override
    public int hashCode()
    {
        // Chains each field as (previous * 397) xor next. With a null object id the start is 0,
        // giving ((hash(lower) * 397 ^ hash(upper)) * 397) ^ hash(count).
        return (((getObjectId() != null ? getObjectId().hashCode() : 0) * 397 ^
                LongHelper.hash(getLowerBound())) * 397 ^
                LongHelper.hash(getUpperBound())) * 397 ^ LongHelper.hash(getCount());
    }
}
