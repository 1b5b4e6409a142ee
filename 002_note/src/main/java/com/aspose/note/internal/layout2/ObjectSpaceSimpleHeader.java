/*
 * Base for headers without a length: it reports isLong as false and passes the code straight to
 * the base header.
 */
package com.aspose.note.internal.layout2;

public abstract class ObjectSpaceSimpleHeader extends ObjectSpaceHeaderBase
{
    /** 
     Returns IsLong  property value.
    */
    @Override
    public boolean isLong()
    {
        return false;
    }

    protected ObjectSpaceSimpleHeader(int code)
    {
        super(code);
    }
}
