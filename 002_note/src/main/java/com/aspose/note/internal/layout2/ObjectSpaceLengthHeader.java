package com.aspose.note.internal.layout2;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.core.LongHelper;

/**
 * Headers that carry a compression flag and a data length; isLong is always true.
 */
public abstract class ObjectSpaceLengthHeader extends ObjectSpaceHeaderBase
{
    private final boolean compressed;

    public final boolean isCompressed()
    {
        return this.compressed;
    }

    private final long length;

    public final long getLength()
    {
        return this.length;
    }

    /** 
     Returns IsLong  property value.
    */
    @Override
    public boolean isLong()
    {
        return true;
    }

    protected ObjectSpaceLengthHeader(int code, boolean compressed, long length)
    {
        super(code);
        this.compressed = compressed;
        this.length = length;
    }

    /** 
     Determines whether the specified object is equal to the current object.
     
     @param obj The object to compare with the current object.
     @return true if the specified object  is equal to the current object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj)
    {
        if (!super.equals(obj))
        {
            return false;
        }

        ObjectSpaceLengthHeader other = Casts.as(obj, ObjectSpaceLengthHeader.class);
        // Length and compression are added on top of the base kind, code and size comparison.
        return this.isCompressed() == other.isCompressed() && this.getLength() == other.getLength();
    }

    /** 
     Serves as a hash function for a particular type.
     
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = (result * 397) ^ BooleanParser.getHashCode(this.isCompressed());
        result = (result * 397) ^ LongHelper.getHashCode(this.getLength());
        return result;
    }
}
