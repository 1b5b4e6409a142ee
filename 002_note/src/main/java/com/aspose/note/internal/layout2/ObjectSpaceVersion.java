/*
 * Value type pairing a Guid kind with a long position, handled with copy semantics. The Guid is
 * copied whenever it is stored or read, and whole versions are copied through copy, clone, Clone
 * or CloneTo. Equality compares position and kind, and hashCode combines them with the multiplier
 * 397.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.functional.Struct;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.core.ReflectionHelper;

public class ObjectSpaceVersion extends Struct implements Equatable<ObjectSpaceVersion>
{
    private Guid kind;

    public final Guid getKind()
    {
        return this.kind.copy();
    }

    private void setKind(Guid value)
    {
        this.kind = value.copy();
    }

    private long position;

    public final long getPosition()
    {
        return this.position;
    }

    private void setPosition(long value)
    {
        this.position = value;
    }

    /**
     * Built from a copy of Guid.EMPTY and position 0, the same values the no-argument constructor
     * sets.
     */
    public static final ObjectSpaceVersion empty = new ObjectSpaceVersion(Guid.EMPTY.copy(), Casts.castInt(0, Casts.INT32));

    public ObjectSpaceVersion()
    {
        this.kind = Guid.EMPTY.copy();
        this.position = 0;
    }

    public ObjectSpaceVersion(Guid kind, long position)
    {
        this.kind = kind.copy();
        this.position = position;
    }

    /**
     * No null check: a null other throws NullPointerException, so equals filters null before
     * calling this.
     */
    public final boolean isEqualTo(ObjectSpaceVersion other)
    {
        return LongHelper.areEqual(this.getPosition(), other.getPosition()) && this.getKind().equals(other.getKind());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ReflectionHelper.referenceEquals(null, obj))
        {
            return false;
        }

        // Casts.is guards the cast, so an object that is not a version yields false without
        // reaching isEqualTo.
        return Casts.is(obj, ObjectSpaceVersion.class) && isEqualTo(((obj instanceof ObjectSpaceVersion) ? (ObjectSpaceVersion)obj : null));
    }

    @Override
    public int hashCode()
    {
        return (this.getKind().hashCode() * 397) ^ LongHelper.getHashCode(this.getPosition());
    }

    public void copyTo(ObjectSpaceVersion target)
    {
        // getKind returns a copy and setKind copies again, so target and source never share a Guid
        // instance.
        target.setKind(this.getKind());
        target.setPosition(this.getPosition());
    }

    public ObjectSpaceVersion copy()
    {
        // The fresh instance starts at the empty kind and position 0; copyTo then overwrites both
        // fields.
        ObjectSpaceVersion newObject = new ObjectSpaceVersion();
        copyTo(newObject);
        return newObject;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * Throws NullPointerException when first is null; a null second also throws inside isEqualTo.
     */
    public static boolean areEqual(ObjectSpaceVersion first, ObjectSpaceVersion second)
    {
        return first.isEqualTo(second);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // Throws ClassCastException if obj is not a version.
        this.copyTo((ObjectSpaceVersion)obj);
    }
}
