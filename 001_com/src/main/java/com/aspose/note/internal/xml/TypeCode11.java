package com.aspose.note.internal.xml;

/**
 * Inherits everything from TypeCode10 and changes only the code, to 11.
 */
class TypeCode11 extends TypeCode10
{
    @Override
    public int typeCode()
    {
        return 11;
    }
}
