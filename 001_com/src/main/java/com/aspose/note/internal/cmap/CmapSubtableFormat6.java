package com.aspose.note.internal.cmap;

import com.aspose.note.internal.font2.SerializableTable;

/**
 * The format 6 subtable under the name the 001 font tables use.
 */
public class CmapSubtableFormat6 extends CmapFormat6
{
    public CmapSubtableFormat6(int platformId, int encodingId, SerializableTable owner)
    {
        // The owner is passed as a plain Object, which isSymbolFont checks by type.
        super(platformId, encodingId, (Object) owner);
    }
}
