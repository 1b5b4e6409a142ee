package com.aspose.note.internal.xml;

/**
 * Inherits everything from AnyAtomicDataType and changes only the code, to 11.
 */
class UntypedAtomicDataType extends AnyAtomicDataType
{
    @Override
    public int typeCode()
    {
        return 11;
    }
}
