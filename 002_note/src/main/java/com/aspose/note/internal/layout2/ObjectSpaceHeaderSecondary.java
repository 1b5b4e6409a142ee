package com.aspose.note.internal.layout2;

public class ObjectSpaceHeaderSecondary extends ObjectSpaceSimpleHeader
{
    @Override
    public int getCode()
    {
        // Fixed code 1, equal to END8 in ObjectSpaceHeaderKind.
        return 1;
    }

    /** 
     Creates new instance of {@code [ObjectSpaceHeaderSecondary]}

     @param code Code
    */
    public ObjectSpaceHeaderSecondary(int code)
    {
        super(code);
    }
}
