package com.aspose.note.internal.cmap;

import com.aspose.note.internal.font2.GlyphCatalog;
import com.aspose.note.internal.font2.HorizontalMetrics;
import com.aspose.note.internal.fonts2.GlyphMap;
import com.aspose.note.internal.fonts2.GlyphQuery;
import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BinaryWriter;
import com.aspose.note.internal.foundation.DataWriter;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * One subtable of a font's cmap table: maps character codes to glyph indices. The table that owns
 * it has already read the format field (and, for formats above 6, the reserved field after it);
 * read takes the rest. The bytes read are kept, so write gives the same subtable back.
 */
public abstract class CmapSubtable
{
    private final int platformId;
    private final int encodingId;
    private final Object owner;
    /** The whole subtable as stored in the font, format field included. */
    protected byte[] data;

    protected CmapSubtable(int platformId, int encodingId, Object owner)
    {
        this.platformId = platformId;
        this.encodingId = encodingId;
        this.owner = owner;
    }

    public int getPlatformId()
    {
        return platformId;
    }

    public int getEncodingId()
    {
        return encodingId;
    }

    protected abstract int getFormat();

    /**
     * Glyph index of a character code; 0 (the missing glyph) when the subtable does not map it.
     */
    public abstract int getGlyphIndex(int charCode);

    /**
     * Every mapped character code with its glyph index, in code order. Codes mapped to glyph 0
     * are left out.
     */
    protected abstract SortedMap<Integer, Integer> getMappings();

    public void read(BinaryReader reader)
    {
        int format = getFormat();
        byte[] head;
        int length;
        // Formats above 6 carry a reserved word and 32-bit length and language; lower formats use
        // 16-bit fields.
        if (format > 6)
        {
            // format, reserved, 32-bit length, 32-bit language
            byte[] rest = reader.readBytes(8);
            length = readInt(rest, 0);
            // The format is written back so data starts as stored; bytes 2 and 3, the reserved
            // word, are left zero.
            head = new byte[12];
            writeShort(head, 0, format);
            System.arraycopy(rest, 0, head, 4, 8);
        }
        else
        {
            // format, 16-bit length, 16-bit language
            byte[] rest = reader.readBytes(4);
            length = readUShort(rest, 0);
            head = new byte[6];
            writeShort(head, 0, format);
            System.arraycopy(rest, 0, head, 2, 4);
        }
        // The length counts from the format field, so the header already rebuilt is subtracted; a
        // length below the header size reads no body.
        byte[] body = reader.readBytes(Math.max(0, length - head.length));
        data = new byte[head.length + body.length];
        System.arraycopy(head, 0, data, 0, head.length);
        System.arraycopy(body, 0, data, head.length, body.length);
        // Subclasses parse from data, so it must be complete first.
        parse();
    }

    /**
     * Reads the format-specific fields from data.
     */
    protected abstract void parse();

    public void write(DataWriter writer)
    {
        writeTo(writer);
    }

    public void writeTo(BinaryWriter writer)
    {
        // Before read or build, data is null and nothing is written.
        if (data != null)
        {
            writer.writeBytes(data, 0, data.length);
        }
    }

    /**
     * The glyphs of every mapped character, with their advance widths, for the 002 font model.
     */
    public GlyphMap buildGlyphMap(GlyphQuery query)
    {
        GlyphMap map = new GlyphMap(isSymbolFont());
        for (Map.Entry<Integer, Integer> entry : getMappings().entrySet())
        {
            int code = entry.getKey();
            // Codes past 0xFFFF do not fit a char and are skipped.
            if (code > 0xFFFF)
            {
                continue;
            }
            int index = entry.getValue();
            map.addGlyph(new com.aspose.note.internal.fonts2.Glyph((char) code, index, query.getAdvanceWidth(index)));
        }
        // characters the font lacks get glyph 0, the font's missing-glyph box
        map.setFallback(new com.aspose.note.internal.fonts2.Glyph('\uFFFF', 0, query.getAdvanceWidth(0)));
        return map;
    }

    /**
     * The glyphs of every mapped character, with their advance widths, for the 001 font model.
     */
    public GlyphCatalog map(HorizontalMetrics metrics)
    {
        GlyphCatalog catalog = new GlyphCatalog(isSymbolFont());
        for (Map.Entry<Integer, Integer> entry : getMappings().entrySet())
        {
            int code = entry.getKey();
            if (code > 0xFFFF)
            {
                continue;
            }
            int index = entry.getValue();
            catalog.addGlyph(new com.aspose.note.internal.font2.Glyph((char) code, index, metrics.getMetric(index).advanceWidth));
        }
        catalog.setDefaultGlyph(new com.aspose.note.internal.font2.Glyph('\uFFFF', 0, metrics.getMetric(0).advanceWidth));
        return catalog;
    }

    /**
     * A font whose cmap has a Windows symbol subtable (platform 3, encoding 0) maps its characters
     * in the symbol range, so lookups may retry there.
     */
    private boolean isSymbolFont()
    {
        if (owner instanceof com.aspose.note.internal.fonts2.CmapTable)
        {
            return ((com.aspose.note.internal.fonts2.CmapTable) owner).hasSymbolSubtable();
        }
        if (owner instanceof com.aspose.note.internal.font2.CmapTable)
        {
            return ((com.aspose.note.internal.font2.CmapTable) owner).hasWindowsSymbolSubtable();
        }
        // An owner of any other type leaves only this subtable's own ids to decide.
        return platformId == 3 && encodingId == 0;
    }

    protected static SortedMap<Integer, Integer> newMappings()
    {
        return new TreeMap<Integer, Integer>();
    }

    protected static int readUShort(byte[] bytes, int offset)
    {
        // Offsets outside the array read as 0, so a short subtable parses to zeros instead of
        // throwing.
        if (offset < 0 || offset + 1 >= bytes.length)
        {
            return 0;
        }
        return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }

    protected static int readInt(byte[] bytes, int offset)
    {
        // A high word of 0x8000 or more makes the result negative.
        return (readUShort(bytes, offset) << 16) | readUShort(bytes, offset + 2);
    }

    protected static void writeShort(byte[] bytes, int offset, int value)
    {
        // Only the low 16 bits are written, high byte first.
        bytes[offset] = (byte) (value >> 8);
        bytes[offset + 1] = (byte) value;
    }

    protected static void writeInt(byte[] bytes, int offset, int value)
    {
        // Big-endian: the high word goes at offset, the low word at offset + 2.
        writeShort(bytes, offset, value >>> 16);
        writeShort(bytes, offset + 2, value);
    }
}
