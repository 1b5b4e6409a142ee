package com.aspose.note.internal.layout2;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.core.ReflectionHelper;

/**
 * Base header holding a constructor-supplied kind, apart from the fixed code that each subclass
 * returns.
 */
public abstract class ObjectSpaceHeaderBase
{
    private final int code;

    protected ObjectSpaceHeaderBase(int code)
    {
        this.code = code;
    }

    public abstract int getCode();

    /**
     * Returns the code passed to the constructor, while getCode returns the subclass constant.
     */
    public final int getKind()
    {
        return this.code;
    }

    public abstract boolean isLong();

    /** 
     Determines whether the specified object is equal to the current object.
     
     @param obj The object to compare with the current object.
     @return true if the specified object  is equal to the current object; otherwise, false.
    */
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

        // Exact runtime type match is required, so a 16-bit header never equals a 32-bit one.
        if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
        {
            return false;
        }

        ObjectSpaceHeaderBase other = Casts.as(obj, ObjectSpaceHeaderBase.class);
        return this.getKind() == other.getKind() && this.isLong() == other.isLong() && this.getCode() == other.getCode();
    }

    /** 
     Serves as a hash function for a particular type.
     
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        int result = this.getKind();
        result = (result * 397) ^ this.getCode();
        result = (result * 397) ^ BooleanParser.getHashCode(this.isLong());
        return result;
    }
}
