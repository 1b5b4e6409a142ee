/*
 * Read-only holder exposing an offset, an item count, a completion flag and a data byte array
 * through getters. Its constructor is package-private, so only code in this package can create
 * instances.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.exceptions.NotImplementedException;

public final class MetadataTable
{
    MetadataTable( )
    {
    }
    
    public IGenericList<MethodRecord> getMethodRecords( )
    {
        throw new NotImplementedException( );
    }

    public IGenericList<TypeSlot> getPinnedHandles( )
    {
        throw new NotImplementedException( );
    }

    public boolean isComplete( )
    {
        return complete;
    }

    public int getItemCount( )
    {
        return itemCount;
    }

    public int getOffset( )
    {
        return offset;
    }

    public byte[] getData( )
    {
        return data;
    }
    
    private int offset;

    private int itemCount;

    private boolean complete;

    private byte []data;

    private TypeSlot[] pinnedHandles;

    private MethodRecord[] methodRecords;
}
