package com.aspose.note.internal.cmap;

import com.aspose.note.internal.fonts2.FontTable;

import java.util.SortedMap;

/**
 * Format 6 cmap subtable (trimmed table mapping): one dense range of codes starting at firstCode.
 */
public class CmapFormat6 extends CmapSubtable
{
    private int firstCode;
    private int entryCount;

    public CmapFormat6(int platformId, int encodingId, FontTable owner)
    {
        super(platformId, encodingId, owner);
    }

    protected CmapFormat6(int platformId, int encodingId, Object owner)
    {
        super(platformId, encodingId, owner);
    }

    @Override
    protected int getFormat()
    {
        return 6;
    }

    @Override
    protected void parse()
    {
        // The header is format, length, language; firstCode is at 6, entryCount at 8, glyph ids
        // from 10.
        firstCode = readUShort(data, 6);
        entryCount = readUShort(data, 8);
    }

    @Override
    public int getGlyphIndex(int charCode)
    {
        // Codes outside firstCode to firstCode + entryCount - 1 are unmapped.
        if (charCode < firstCode || charCode >= firstCode + entryCount)
        {
            return 0;
        }
        return readUShort(data, 10 + (charCode - firstCode) * 2);
    }

    @Override
    protected SortedMap<Integer, Integer> getMappings()
    {
        SortedMap<Integer, Integer> result = newMappings();
        // Entries holding glyph 0 are skipped, as getMappings requires.
        for (int code = firstCode; code < firstCode + entryCount; code++)
        {
            int glyph = getGlyphIndex(code);
            if (glyph != 0)
            {
                result.put(code, glyph);
            }
        }
        return result;
    }
}
