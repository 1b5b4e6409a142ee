package com.aspose.note.internal.xml;

/**
 * Type code 10; TypeCode11 extends this and changes only the code.
 */
class TypeCode10 extends SimpleDataType
{
    @Override
    public int typeCode()
    {
        return 10;
    }
}
