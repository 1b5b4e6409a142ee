package com.aspose.note.internal.cmap;

import com.aspose.note.internal.fonts2.FontTable;

import java.util.Map;
import java.util.SortedMap;

/**
 * Format 4 cmap subtable: segments of consecutive character codes in the basic multilingual
 * plane, each mapped by a delta or through the glyph id array.
 */
public class CmapFormat4 extends CmapSubtable
{
    /**
     * Parallel arrays, one entry per segment in table order; they stay empty until parse runs.
     */
    private int[] endCodes = new int[0];
    private int[] startCodes = new int[0];
    private int[] idDeltas = new int[0];
    private int[] idRangeOffsets = new int[0];
    /** Offset in data of the idRangeOffset array. */
    private int rangeOffsetsStart;

    public CmapFormat4(int platformId, int encodingId, FontTable owner)
    {
        super(platformId, encodingId, owner);
    }

    protected CmapFormat4(int platformId, int encodingId, Object owner)
    {
        super(platformId, encodingId, owner);
    }

    @Override
    protected int getFormat()
    {
        return 4;
    }

    public int getSegmentCount()
    {
        return startCodes.length;
    }

    public int[] getStartCodes()
    {
        return startCodes;
    }

    public int[] getEndCodes()
    {
        return endCodes;
    }

    @Override
    protected void parse()
    {
        // Offset 6 holds twice the segment count; the arrays start at 14, after the fixed header.
        int segCount = readUShort(data, 6) / 2;
        endCodes = new int[segCount];
        startCodes = new int[segCount];
        idDeltas = new int[segCount];
        idRangeOffsets = new int[segCount];
        int end = 14;
        // The extra 2 skips the reserved pad word between the end codes and the start codes.
        int start = end + segCount * 2 + 2;
        int delta = start + segCount * 2;
        // Kept because a nonzero idRangeOffset counts from the position of its own entry.
        rangeOffsetsStart = delta + segCount * 2;
        for (int i = 0; i < segCount; i++)
        {
            endCodes[i] = readUShort(data, end + i * 2);
            startCodes[i] = readUShort(data, start + i * 2);
            idDeltas[i] = readUShort(data, delta + i * 2);
            idRangeOffsets[i] = readUShort(data, rangeOffsetsStart + i * 2);
        }
    }

    @Override
    public int getGlyphIndex(int charCode)
    {
        // Takes the first segment whose end code reaches the code, so end codes must ascend; a
        // code below that segment's start is unmapped.
        for (int i = 0; i < endCodes.length; i++)
        {
            if (charCode <= endCodes[i])
            {
                return charCode >= startCodes[i] ? glyphOf(i, charCode) : 0;
            }
        }
        return 0;
    }

    private int glyphOf(int segment, int charCode)
    {
        if (idRangeOffsets[segment] == 0)
        {
            // The sum is taken modulo 65536: code 0x41 with delta 0xFFE0 gives glyph 0x21.
            return (charCode + idDeltas[segment]) & 0xFFFF;
        }
        // Entry position plus offset plus two bytes per code past the start: with
        // rangeOffsetsStart 40, segment 2, offset 6 and the second code, 40 + 4 + 6 + 2 = 52.
        int address = rangeOffsetsStart + segment * 2 + idRangeOffsets[segment] + (charCode - startCodes[segment]) * 2;
        int glyph = readUShort(data, address);
        // A zero in the glyph array stays the missing glyph; the delta applies only to glyphs
        // found.
        return glyph == 0 ? 0 : (glyph + idDeltas[segment]) & 0xFFFF;
    }

    @Override
    protected SortedMap<Integer, Integer> getMappings()
    {
        SortedMap<Integer, Integer> result = newMappings();
        for (int i = 0; i < endCodes.length; i++)
        {
            // Stops below 0xFFFF so the closing segment never shows up as a mapping.
            for (int code = startCodes[i]; code <= endCodes[i] && code < 0xFFFF; code++)
            {
                int glyph = glyphOf(i, code);
                if (glyph != 0)
                {
                    result.put(code, glyph);
                }
            }
        }
        return result;
    }

    /**
     * Replaces the subtable's content with the given character codes and glyph indices (codes
     * above 0xFFFF are dropped), as the subtable of a subset font.
     */
    public void setMappings(Map<Integer, Integer> mappings)
    {
        SortedMap<Integer, Integer> codes = newMappings();
        for (Map.Entry<Integer, Integer> entry : mappings.entrySet())
        {
            // Keeps only 0 to 0xFFFE; 0xFFFF is left for the closing segment that build appends.
            if (entry.getKey() >= 0 && entry.getKey() < 0xFFFF)
            {
                codes.put(entry.getKey(), entry.getValue());
            }
        }
        build(codes);
    }

    /**
     * Segments are runs of consecutive codes. A run whose glyphs follow the codes at a fixed
     * distance is mapped by its delta; any other run goes through the glyph id array. The table
     * ends with the required 0xFFFF segment.
     */
    private void build(SortedMap<Integer, Integer> codes)
    {
        java.util.List<int[]> runs = new java.util.ArrayList<int[]>();
        int runStart = -1;
        // Starting at -2 makes the first code, even 0, open a new run.
        int previous = -2;
        for (int code : codes.keySet())
        {
            if (code != previous + 1)
            {
                if (runStart >= 0)
                {
                    runs.add(new int[]{runStart, previous});
                }
                runStart = code;
            }
            previous = code;
        }
        if (runStart >= 0)
        {
            runs.add(new int[]{runStart, previous});
        }
        // The closing segment is always last; with no codes it is the only segment.
        runs.add(new int[]{0xFFFF, 0xFFFF});

        int segCount = runs.size();
        int[] deltas = new int[segCount];
        int[] offsets = new int[segCount];
        java.util.List<Integer> glyphIds = new java.util.ArrayList<Integer>();
        for (int i = 0; i < segCount - 1; i++)
        {
            int[] run = runs.get(i);
            // A negative delta is stored as its 16-bit two's complement, which glyphOf undoes by
            // masking.
            int delta = codes.get(run[0]) - run[0];
            boolean linear = true;
            for (int code = run[0]; code <= run[1]; code++)
            {
                // Every code in the run is a key, since a run holds only consecutive keys.
                linear &= codes.get(code) - code == delta;
            }
            if (linear)
            {
                deltas[i] = delta & 0xFFFF;
            }
            else
            {
                // offset from this segment's idRangeOffset entry to its first glyph id
                offsets[i] = (segCount - i + glyphIds.size()) * 2;
                for (int code = run[0]; code <= run[1]; code++)
                {
                    glyphIds.add(codes.get(code));
                }
            }
        }
        // Delta 1 sends 0xFFFF to (0xFFFF + 1) & 0xFFFF = 0, the missing glyph.
        deltas[segCount - 1] = 1;

        // 14 header bytes plus the pad word, four 2-byte arrays per segment, then the glyph id
        // array.
        int length = 16 + segCount * 8 + glyphIds.size() * 2;
        byte[] bytes = new byte[length];
        int searchRange = 2;
        int entrySelector = 0;
        // Ends at twice the largest power of two not above segCount: for 5 segments, searchRange
        // 8, entrySelector 2, rangeShift 2.
        while (searchRange * 2 <= segCount * 2)
        {
            searchRange *= 2;
            entrySelector++;
        }
        writeShort(bytes, 0, 4);
        writeShort(bytes, 2, length);
        writeShort(bytes, 4, 0);
        writeShort(bytes, 6, segCount * 2);
        writeShort(bytes, 8, searchRange);
        writeShort(bytes, 10, entrySelector);
        writeShort(bytes, 12, segCount * 2 - searchRange);
        int end = 14;
        int start = end + segCount * 2 + 2;
        int delta = start + segCount * 2;
        int range = delta + segCount * 2;
        for (int i = 0; i < segCount; i++)
        {
            writeShort(bytes, end + i * 2, runs.get(i)[1]);
            writeShort(bytes, start + i * 2, runs.get(i)[0]);
            writeShort(bytes, delta + i * 2, deltas[i]);
            writeShort(bytes, range + i * 2, offsets[i]);
        }
        for (int i = 0; i < glyphIds.size(); i++)
        {
            writeShort(bytes, range + segCount * 2 + i * 2, glyphIds.get(i));
        }
        data = bytes;
        // Reparsing makes the arrays and rangeOffsetsStart match the new bytes.
        parse();
    }
}
