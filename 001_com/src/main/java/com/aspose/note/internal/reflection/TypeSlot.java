/*
 * Holds a type, an int handle and a pinned flag, set from within this package, and formats them
 * for display.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.convert.StringHelper;

public class TypeSlot
{
    TypeSlot( )
    {
    }

    boolean pinned;

    int handle;

    BindingFlags type;

    public boolean isPinned( )
    {
        return pinned;
    }

    /**
     * Returns only the low 16 bits: handle 0x12345 gives 0x2345.
     */
    public int getHandle( )
    {
        return handle & 0xffff;
    }

    public BindingFlags getType( )
    {
        return type;
    }

    /**
     * Prints the type and the stored handle, adding "(pinned)" when pinned.
     */
    @Override
    public String toString( )
    {
        if( pinned )
        {
            return StringHelper.format( "{0} ({1}) (pinned)", new Object[] { type, handle } );
        }
        return StringHelper.format( "{0} ({1})", new Object[] { type, handle } );
    }

}
