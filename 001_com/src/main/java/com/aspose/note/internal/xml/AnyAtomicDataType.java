package com.aspose.note.internal.xml;

/**
 * Type code 10; UntypedAtomicDataType extends this and changes only the code.
 */
class AnyAtomicDataType extends SimpleDataType
{
    @Override
    public int typeCode()
    {
        // Every facet but the code comes from SimpleDataType: String values, unordered, not
        // numeric.
        return 10;
    }
}
