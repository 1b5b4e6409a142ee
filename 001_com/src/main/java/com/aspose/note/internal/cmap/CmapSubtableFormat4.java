package com.aspose.note.internal.cmap;

import com.aspose.note.internal.font2.SerializableTable;
import com.aspose.note.internal.foundation.SortedIntObjectList;

import java.util.Map;
import java.util.TreeMap;

/**
 * The format 4 subtable under the name the 001 font tables use.
 */
public class CmapSubtableFormat4 extends CmapFormat4 implements SegmentRanges
{
    public CmapSubtableFormat4(int platformId, int encodingId, SerializableTable owner)
    {
        super(platformId, encodingId, (Object) owner);
    }

    /**
     * Adds the given codes to those the subtable maps; a code already mapped takes the new glyph.
     * Keys are character codes, values the glyph indices (Integer).
     */
    public void addMappings(SortedIntObjectList mapping)
    {
        // Starts from the current mappings, so codes not given keep their glyphs; glyph 0 codes
        // were never included.
        Map<Integer, Integer> codes = new TreeMap<Integer, Integer>(getMappings());
        for (int i = 0; i < mapping.getCount(); i++)
        {
            // The cast fails if a value is not an Integer; a null value is accepted here.
            codes.put(mapping.getKey(i), (Integer) mapping.getValue(i));
        }
        setMappings(codes);
    }
}
