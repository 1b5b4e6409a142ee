package com.aspose.note.internal.cmap;

import com.aspose.note.internal.fonts2.FontTable;

import java.util.SortedMap;

/**
 * Format 10 cmap subtable (trimmed array): one dense range of 32-bit codes starting at
 * startCharCode.
 */
public class CmapFormat10 extends CmapSubtable
{
    private long startCharCode;
    private int numChars;

    public CmapFormat10(int platformId, int encodingId, FontTable owner)
    {
        super(platformId, encodingId, owner);
    }

    protected CmapFormat10(int platformId, int encodingId, Object owner)
    {
        super(platformId, encodingId, owner);
    }

    @Override
    protected int getFormat()
    {
        return 10;
    }

    @Override
    protected void parse()
    {
        // The start code at offset 12 is masked to read as unsigned 32-bit. numChars is at 16, and
        // glyph ids begin at 20.
        startCharCode = readInt(data, 12) & 0xFFFFFFFFL;
        numChars = readInt(data, 16);
    }

    @Override
    public int getGlyphIndex(int charCode)
    {
        // charCode widens to long, so the difference cannot overflow. Start 0x10000 and code
        // 0x10005 give index 5, read at byte 30.
        long index = charCode - startCharCode;
        if (index < 0 || index >= numChars)
        {
            return 0;
        }
        return readUShort(data, 20 + (int) index * 2);
    }

    @Override
    protected SortedMap<Integer, Integer> getMappings()
    {
        SortedMap<Integer, Integer> result = newMappings();
        for (int i = 0; i < numChars; i++)
        {
            int glyph = readUShort(data, 20 + i * 2);
            // Glyph 0 marks a missing character and is left out of the map.
            if (glyph != 0)
            {
                result.put((int) (startCharCode + i), glyph);
            }
        }
        return result;
    }
}
