package com.aspose.note.internal.layout2;

public class ObjectSpaceHeaderPrimary extends ObjectSpaceSimpleHeader
{
    @Override
    public int getCode()
    {
        // Fixed code 3, equal to END16 in ObjectSpaceHeaderKind.
        return 3;
    }

    /** 
     Creates new instance of {@code [ObjectSpaceHeaderPrimary]}

     @param code Code
    */
    public ObjectSpaceHeaderPrimary(int code)
    {
        super(code);
    }
}
