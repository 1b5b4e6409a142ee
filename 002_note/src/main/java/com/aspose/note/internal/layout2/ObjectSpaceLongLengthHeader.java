package com.aspose.note.internal.layout2;

/** 
 Stream Object Header Start 32-bit
 
*/
public class ObjectSpaceLongLengthHeader extends ObjectSpaceLengthHeader
{
    /**
     * Declared bound; the constructor does not enforce it.
     */
    public static final int MAX_LENGTH = 32767;

    @Override
    public int getCode()
    {
        // Fixed code 2, equal to START32 in ObjectSpaceHeaderKind.
        return 2;
    }

    /** 
     Creates new instance of {@code [ObjectSpaceLongLengthHeader]}

     @param code Code
     @param compressed Compression Flag
     @param length Data Length
    */
    public ObjectSpaceLongLengthHeader(int code, boolean compressed, long length)
    {
        super(code, compressed, length);
    }
}
