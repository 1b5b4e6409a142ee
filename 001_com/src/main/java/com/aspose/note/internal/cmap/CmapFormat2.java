package com.aspose.note.internal.cmap;

import com.aspose.note.internal.fonts2.FontTable;

import java.util.SortedMap;

/**
 * Format 2 cmap subtable (high-byte mapping through table), used by the double-byte encodings of
 * Chinese, Japanese and Korean fonts: the high byte of a code selects a sub-header that maps a
 * range of low bytes.
 */
public class CmapFormat2 extends CmapSubtable
{
    /**
     * subHeaderKeys start at byte 6, after format, length and language. 256 two-byte keys end at
     * 518, where the sub-headers begin.
     */
    private static final int KEYS = 6;
    private static final int SUB_HEADERS = KEYS + 512;

    public CmapFormat2(int platformId, int encodingId, FontTable owner)
    {
        super(platformId, encodingId, owner);
    }

    protected CmapFormat2(int platformId, int encodingId, Object owner)
    {
        super(platformId, encodingId, owner);
    }

    @Override
    protected int getFormat()
    {
        return 2;
    }

    @Override
    protected void parse()
    {
        // lookups read the stored bytes directly
    }

    public int getGlyphIndex(char c)
    {
        return getGlyphIndex((int) c);
    }

    @Override
    public int getGlyphIndex(int charCode)
    {
        if (charCode < 0 || charCode > 0xFFFF)
        {
            return 0;
        }
        int high = charCode >> 8;
        // Each key holds its sub-header's byte offset, which is the index times 8, so key 16
        // selects sub-header 2.
        int subHeader = readUShort(data, KEYS + high * 2) / 8;
        if (subHeader == 0)
        {
            // single-byte codes go through sub-header 0
            return high == 0 ? lookup(0, charCode) : 0;
        }
        return lookup(subHeader, charCode & 0xFF);
    }

    private int lookup(int subHeader, int code)
    {
        int at = SUB_HEADERS + subHeader * 8;
        int firstCode = readUShort(data, at);
        int entryCount = readUShort(data, at + 2);
        int idDelta = readUShort(data, at + 4);
        int idRangeOffset = readUShort(data, at + 6);
        if (code < firstCode || code >= firstCode + entryCount)
        {
            return 0;
        }
        // idRangeOffset counts from the position of its own field at at + 6, which points it into
        // the glyph array after the sub-headers.
        int glyph = readUShort(data, at + 6 + idRangeOffset + (code - firstCode) * 2);
        // The delta is added modulo 65536, so a stored delta above 0x7FFF acts as negative. Glyph
        // 0 stays 0.
        return glyph == 0 ? 0 : (glyph + idDelta) & 0xFFFF;
    }

    @Override
    protected SortedMap<Integer, Integer> getMappings()
    {
        SortedMap<Integer, Integer> result = newMappings();
        for (int high = 0; high < 256; high++)
        {
            int subHeader = readUShort(data, KEYS + high * 2) / 8;
            // High bytes whose key is 0 are single-byte codes, already listed in the high-0 pass.
            if (subHeader == 0 && high != 0)
            {
                continue;
            }
            int at = SUB_HEADERS + subHeader * 8;
            int firstCode = readUShort(data, at);
            int entryCount = readUShort(data, at + 2);
            // The low < 256 bound keeps each code within one byte even when entryCount reaches
            // past 255.
            for (int low = firstCode; low < firstCode + entryCount && low < 256; low++)
            {
                int code = subHeader == 0 ? low : (high << 8) | low;
                int glyph = lookup(subHeader, low);
                if (glyph != 0)
                {
                    result.put(code, glyph);
                }
            }
        }
        return result;
    }
}
