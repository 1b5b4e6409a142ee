package com.aspose.note;

import com.aspose.note.internal.convert.EnumBase;

/**
 * The registry of value types.
 */
final class ValueTypeRegistry extends EnumBase
{
    /**
     * The document type.
     */
    public static final int TYPE_DOCUMENT = 0;
    /**
     * The notebook type.
     */
    public static final int TYPE_NOTEBOOK = 1;
    
    /**
      * Initializes a new instance of the ValueTypeRegistry class.
      */
    private ValueTypeRegistry()
    {
    }
    
    static
    {
        EnumBase.register(new EnumBase.SingleValueEnumInfo(ValueTypeRegistry.class, Integer.class)
        {
            {
                define(StringDecoder.decode(new byte[] {}), 0L);
                define(StringDecoder.decode(new byte[] {}), 1L);
            }
        });
    }
}
