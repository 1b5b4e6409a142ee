package com.aspose.note.internal.layout2;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ExceptionFactory;

/** 
 Stream Object Header Start 16-bit
 
*/
public class ObjectSpaceShortLengthHeader extends ObjectSpaceLengthHeader
{
    /**
     * Lengths above 127 make the constructor throw a file-corrupted error.
     */
    public static final int MAX_LENGTH = 127;

    @Override
    public int getCode()
    {
        return 0;
    }

    /** 
     Creates new instance of {@code [ObjectSpaceShortLengthHeader]}

     @param code Code
     @param compressed Compression flag
     @param length Data Length
    */
    public ObjectSpaceShortLengthHeader(int code, boolean compressed, long length)
    {
        super(code, compressed, length);
        // The check runs after the base constructor has stored the length, so an oversized value
        // throws before the object can be used.
        if (length > Casts.castInt(ObjectSpaceShortLengthHeader.MAX_LENGTH, Casts.INT32))
        {
            throw ExceptionFactory.newFileCorrupted("Invalid length value for Stream Object Header Start 16-bit");
        }

    }
}
