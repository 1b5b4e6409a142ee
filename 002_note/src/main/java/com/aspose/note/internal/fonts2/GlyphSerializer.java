package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.cmap.CmapFormat4;
import com.aspose.note.internal.foundation.DataWriter;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.collections.Generic.SortedList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the faces of font files, writes a face (whole or as a subset of its glyphs) as a
 * standalone TrueType font, and turns glyph outlines into paths.
 */
public class GlyphSerializer {
    private static final int ARG_1_AND_2_ARE_WORDS = 0x1;
    private static final int ARGS_ARE_XY_VALUES = 0x2;
    private static final int WE_HAVE_A_SCALE = 0x8;
    private static final int MORE_COMPONENTS = 0x20;
    private static final int WE_HAVE_AN_X_AND_Y_SCALE = 0x40;
    private static final int WE_HAVE_A_TWO_BY_TWO = 0x80;
    private static final int WE_HAVE_INSTRUCTIONS = 0x100;
    private static final int OVERLAP_SIMPLE = 0x40;
    private static final int OVERLAP_COMPOUND = 0x400;

    /**
     * One entry per face of the file; faces that cannot be read are left out.
     */
    public TableEntry[] readTableEntries(TableKey key) {
        return TableEntry.read(key);
    }

    /**
     * The face of the file with the given family or full name; the first face for an empty name;
     * null when no face has the name.
     */
    public FontFile readFont(TableKey key, String name) {
        // An empty name takes face 0 without checking that it can be read.
        if (name == null || name.length() == 0) {
            return new FontFile(key, 0);
        }
        for (TableEntry entry : this.readTableEntries(key)) {
            if (entry.hasName(name)) {
                return new FontFile(key, entry.getFaceIndex());
            }
        }
        return null;
    }

    /**
     * Writes every table of the face as a font file of its own (a face of a collection comes out
     * as a single font).
     */
    public void writeFullFont(FontFile font, ByteStream output) {
        // A TreeMap keeps the tags sorted, which writeFont relies on, because the table directory
        // lists tags in ascending order.
        Map<String, byte[]> tables = new TreeMap<String, byte[]>();
        for (String tag : new String[]{"head", "hhea", "maxp", "OS/2", "name", "cmap", "post", "hmtx", "loca", "glyf",
                "cvt ", "fpgm", "prep", "gasp", "kern", "CFF ", "GDEF", "GPOS", "GSUB", "VORG", "vhea", "vmtx"}) {
            byte[] table = font.loadTable(tag);
            if (table != null) {
                tables.put(tag, table);
            }
        }
        // The sfnt version tells a CFF-outline face from a TrueType-outline one; the tables are
        // copied unchanged.
        writeFont(tables, font.isCff() ? 0x4F54544F : 0x00010000, output);
    }

    /**
     * Writes a TrueType font holding only the glyphs of glyphIndexByCode (font glyph index to new
     * index) and the components they are built from, renumbered, with a cmap from charToIndex
     * (character code to new index). With an empty glyphIndexByCode every glyph keeps its number
     * and charToIndex holds font glyph indices. hinted keeps the hinting programs and glyph
     * instructions; overlapping marks every glyph as having overlapping contours.
     */
    public void writeSubset(FontFile font, SortedList<Integer, Integer> charToIndex, SortedList<Integer, Integer> glyphIndexByCode,
                            ByteStream output, boolean hinted, boolean overlapping) {
        byte[] loca = font.loadTable("loca");
        byte[] glyf = font.loadTable("glyf");
        // Without loca and glyf there is nothing to subset, so the whole face is written and
        // charToIndex, hinted and overlapping are not used.
        if (loca == null || glyf == null) {
            this.writeFullFont(font, output);
            return;
        }
        int[] offsets = readOffsets(loca, font.getIndexToLocFormat(), font.getNumGlyphs());

        // new index -> font glyph index; components are appended as they are met
        List<Integer> order = new ArrayList<Integer>();
        Map<Integer, Integer> newIndex = new HashMap<Integer, Integer>();
        if (glyphIndexByCode.isEmpty()) {
            for (int g = 0; g < font.getNumGlyphs(); g++) {
                order.add(g);
                newIndex.put(g, g);
            }
        } else {
            // Sorting the inverted map by new index makes order[k] the glyph for new index k. This
            // holds only when the new indices run 0..n-1 without gaps. If two glyphs share a new
            // index, only the last is kept.
            for (Map.Entry<Integer, Integer> entry : new TreeMap<Integer, Integer>(invert(glyphIndexByCode)).entrySet()) {
                order.add(entry.getValue());
                newIndex.put(entry.getValue(), entry.getKey());
            }
        }

        MemoryStream glyphData = new MemoryStream();
        List<Integer> newOffsets = new ArrayList<Integer>();
        // order.size() is read on every pass because rewriteGlyph appends the components it meets.
        // Those are then written too, after the glyphs asked for.
        for (int k = 0; k < order.size(); k++) {
            newOffsets.add((int) glyphData.getPosition());
            int g = order.get(k);
            byte[] glyph = glyphBytes(glyf, offsets, g);
            // An empty glyph writes nothing, so its loca entry equals the next one.
            if (glyph.length > 0) {
                glyph = rewriteGlyph(glyph, newIndex, order, glyphIndexByCode, hinted, overlapping);
                glyphData.write(glyph, 0, glyph.length);
                // Padding to an even length keeps every glyph starting at an even offset.
                if ((glyph.length & 1) != 0) {
                    glyphData.writeByte((byte) 0);
                }
            }
        }
        // loca holds numGlyphs + 1 offsets; the last marks the end of glyf.
        newOffsets.add((int) glyphData.getPosition());
        int numGlyphs = order.size();

        Map<String, byte[]> tables = new TreeMap<String, byte[]>();
        // Offsets are always written as 32-bit entries, so head's indexToLocFormat at offset 50 is
        // set to 1 below.
        byte[] newLoca = new byte[newOffsets.size() * 4];
        for (int i = 0; i < newOffsets.size(); i++) {
            putInt(newLoca, i * 4, newOffsets.get(i));
        }
        tables.put("loca", newLoca);
        tables.put("glyf", glyphData.toArray());

        // writeFont writes into the head array it is given, so a clone keeps the font's own table
        // unchanged.
        byte[] head = font.loadTable("head").clone();
        putShort(head, 50, 1);
        tables.put("head", head);

        byte[] hhea = font.loadTable("hhea").clone();
        // numberOfHMetrics: every glyph of the subset gets a full advance and bearing pair.
        putShort(hhea, 34, numGlyphs);
        tables.put("hhea", hhea);

        byte[] maxp = font.loadTable("maxp").clone();
        // This count includes the components rewriteGlyph appended, since order has grown by now.
        putShort(maxp, 4, numGlyphs);
        tables.put("maxp", maxp);

        byte[] hmtx = font.loadTable("hmtx");
        byte[] newHmtx = new byte[numGlyphs * 4];
        int metrics = font.getNumberOfHMetrics();
        for (int k = 0; k < numGlyphs; k++) {
            int g = order.get(k);
            // Glyphs at or past numberOfHMetrics share the last advance and read their bearing
            // from the array after the full metrics. With 3 metrics, glyph 5 takes its advance at
            // byte 8 and its bearing at byte 3×4 + 2×2 = 16.
            int advance = FontFile.u16(hmtx, Math.min(g, metrics - 1) * 4);
            int lsb = g < metrics ? FontFile.s16(hmtx, g * 4 + 2) : FontFile.s16(hmtx, metrics * 4 + (g - metrics) * 2);
            putShort(newHmtx, k * 4, advance);
            putShort(newHmtx, k * 4 + 2, lsb);
        }
        tables.put("hmtx", newHmtx);

        tables.put("cmap", buildCmap(charToIndex));

        byte[] post = font.loadTable("post");
        // Only the 32-byte header is kept; a shorter post table is left out.
        if (post != null && post.length >= 32) {
            // version 3: no glyph names, which would not match the new numbering
            byte[] newPost = new byte[32];
            System.arraycopy(post, 0, newPost, 0, 32);
            putInt(newPost, 0, 0x00030000);
            tables.put("post", newPost);
        }
        for (String tag : new String[]{"OS/2", "name"}) {
            byte[] table = font.loadTable(tag);
            if (table != null) {
                tables.put(tag, table);
            }
        }
        // Kept only when hinted, as rewriteGlyph strips glyph instructions otherwise.
        if (hinted) {
            for (String tag : new String[]{"cvt ", "fpgm", "prep"}) {
                byte[] table = font.loadTable(tag);
                if (table != null) {
                    tables.put(tag, table);
                }
            }
        }
        // The subset always has TrueType outlines.
        writeFont(tables, 0x00010000, output);
    }

    /**
     * The outline of every glyph of glyphIndexByCode (font glyph index to new index), keyed by the
     * new index, scaled to a 1024-unit em.
     */
    public Map<Integer, GlyphPathBuilder> buildGlyphPaths(FontFile font, SortedList<Integer, Integer> glyphIndexByCode, int unitsPerEm) {
        Map<Integer, GlyphPathBuilder> result = new HashMap<Integer, GlyphPathBuilder>();
        byte[] loca = font.loadTable("loca");
        byte[] glyf = font.loadTable("glyf");
        if (loca == null || glyf == null) {
            return result;
        }
        int[] offsets = readOffsets(loca, font.getIndexToLocFormat(), font.getNumGlyphs());
        // Keys are font glyph indices, and values are the new indices the outlines are stored
        // under. Each glyph gets a builder of its own.
        for (Map.Entry<Integer, Integer> entry : glyphIndexByCode.entrySet()) {
            GlyphPathBuilder builder = new GlyphPathBuilder(unitsPerEm);
            this.addOutline(glyf, offsets, entry.getKey(), builder.getContours(), 0);
            result.put(entry.getValue(), builder);
        }
        return result;
    }

    /**
     * Adds a glyph's contours; a composite adds each component under its offset and transform.
     * Recursion stops past depth 8, so components that refer back to a parent cannot recurse
     * without end.
     */
    private void addOutline(byte[] glyf, int[] offsets, int glyphIndex, ContourPath contours, int depth) {
        byte[] glyph = glyphBytes(glyf, offsets, glyphIndex);
        // Fewer than the 10 header bytes means an empty or cut glyph.
        if (glyph.length < 10 || depth > 8) {
            return;
        }
        int contourCount = FontFile.s16(glyph, 0);
        if (contourCount >= 0) {
            addSimpleOutline(glyph, contourCount, contours);
            return;
        }
        int at = 10;
        int flags;
        do {
            flags = FontFile.u16(glyph, at);
            int component = FontFile.u16(glyph, at + 2);
            at += 4;
            int dx;
            int dy;
            if ((flags & ARG_1_AND_2_ARE_WORDS) != 0) {
                dx = FontFile.s16(glyph, at);
                dy = FontFile.s16(glyph, at + 2);
                at += 4;
            } else {
                // Byte arguments are signed, since Java bytes run from -128 to 127.
                dx = at < glyph.length ? glyph[at] : 0;
                dy = at + 1 < glyph.length ? glyph[at + 1] : 0;
                at += 2;
            }
            if ((flags & ARGS_ARE_XY_VALUES) == 0) {
                // the arguments name matching points, not an offset
                dx = 0;
                dy = 0;
            }
            float a = 1;
            float b = 0;
            float c = 0;
            float d = 1;
            if ((flags & WE_HAVE_A_SCALE) != 0) {
                a = d = f2dot14(glyph, at);
                at += 2;
            } else if ((flags & WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                a = f2dot14(glyph, at);
                d = f2dot14(glyph, at + 2);
                at += 4;
            } else if ((flags & WE_HAVE_A_TWO_BY_TWO) != 0) {
                a = f2dot14(glyph, at);
                b = f2dot14(glyph, at + 2);
                c = f2dot14(glyph, at + 4);
                d = f2dot14(glyph, at + 6);
                at += 8;
            }
            contours.setTransform(a, c, b, d);
            contours.moveTo(dx, dy);
            this.addOutline(glyf, offsets, component, contours, depth + 1);
            // Resetting to identity keeps the next component from inheriting this one's transform.
            contours.setTransform(1, 0, 0, 1);
        } while ((flags & MORE_COMPONENTS) != 0 && at < glyph.length);
    }

    /**
     * Reads the end points, flags and coordinates of a simple glyph. It hands each point on with
     * its on-curve bit and whether it ends a contour.
     */
    private static void addSimpleOutline(byte[] glyph, int contourCount, ContourPath contours) {
        int[] endPoints = new int[contourCount];
        int pointCount = 0;
        for (int i = 0; i < contourCount; i++) {
            endPoints[i] = FontFile.u16(glyph, 10 + i * 2);
            // The point count is the largest end point plus one, e.g. end points 3 and 7 give 8
            // points.
            pointCount = Math.max(pointCount, endPoints[i] + 1);
        }
        int at = 10 + contourCount * 2;
        // Skips the instruction length field and the instructions.
        at += 2 + FontFile.u16(glyph, at);
        byte[] flags = new byte[pointCount];
        for (int k = 0; k < pointCount && at < glyph.length; k++) {
            flags[k] = glyph[at++];
            // Bit 8 repeats: the next byte counts extra copies, so flags 0x09 followed by 3 give
            // four points with flags 0x09. Copies stop at pointCount.
            if ((flags[k] & 8) != 0 && at < glyph.length) {
                int repeat = glyph[at++] & 0xFF;
                for (int r = 0; r < repeat && k + 1 < pointCount; r++) {
                    flags[++k] = flags[k - 1];
                }
            }
        }
        int[] xs = new int[pointCount];
        int[] ys = new int[pointCount];
        // x uses flag bits 2 (one byte) and 16; y uses bits 4 and 32. With the byte bit set, the
        // second bit is the sign (set means positive). Without it, a set second bit means no
        // delta, and the value stays 0.
        at = readCoordinates(glyph, at, flags, xs, 2, 16);
        readCoordinates(glyph, at, flags, ys, 4, 32);
        int contour = 0;
        for (int k = 0; k < pointCount; k++) {
            boolean end = contour < contourCount && endPoints[contour] == k;
            if (end) {
                contour++;
            }
            contours.addPoint(xs[k], ys[k], (flags[k] & 1) != 0, end);
        }
    }

    /**
     * Reads the coordinate deltas of one axis; returns the position after them.
     */
    private static int readCoordinates(byte[] glyph, int at, byte[] flags, int[] values, int shortBit, int sameBit) {
        for (int k = 0; k < flags.length; k++) {
            if ((flags[k] & shortBit) != 0) {
                int value = at < glyph.length ? glyph[at++] & 0xFF : 0;
                values[k] = (flags[k] & sameBit) != 0 ? value : -value;
            } else if ((flags[k] & sameBit) == 0) {
                values[k] = FontFile.s16(glyph, at);
                at += 2;
            }
        }
        return at;
    }

    /**
     * Points the components of a composite glyph at their new numbers (adding components not yet
     * in the subset) and drops what the options leave out.
     */
    private static byte[] rewriteGlyph(byte[] glyph, Map<Integer, Integer> newIndex, List<Integer> order,
                                       SortedList<Integer, Integer> glyphIndexByCode, boolean hinted, boolean overlapping) {
        byte[] result = glyph.clone();
        int contourCount = FontFile.s16(glyph, 0);
        if (contourCount >= 0) {
            int instructionsAt = 10 + contourCount * 2;
            int instructionLength = FontFile.u16(glyph, instructionsAt);
            if (!hinted && instructionLength > 0) {
                // The new array is shorter by the instructions. Its instruction length field keeps
                // the zero the array was created with.
                byte[] stripped = new byte[glyph.length - instructionLength];
                System.arraycopy(glyph, 0, stripped, 0, instructionsAt);
                System.arraycopy(glyph, instructionsAt + 2 + instructionLength, stripped, instructionsAt + 2,
                        glyph.length - instructionsAt - 2 - instructionLength);
                result = stripped;
            }
            // The first flag byte follows the length field, plus the instructions when they were
            // kept.
            int flagsAt = instructionsAt + 2 + (hinted ? instructionLength : 0);
            if (overlapping && contourCount > 0 && flagsAt < result.length) {
                // The overlap bit is set on the first point's flag only.
                result[flagsAt] |= OVERLAP_SIMPLE;
            }
            return result;
        }
        int at = 10;
        int flagsAt;
        int flags;
        do {
            flagsAt = at;
            flags = FontFile.u16(result, at);
            // The overlap bit goes on the first component's flags only.
            if (overlapping && at == 10) {
                putShort(result, at, flags | OVERLAP_COMPOUND);
            }
            int component = FontFile.u16(result, at + 2);
            Integer mapped = newIndex.get(component);
            // A component not yet in the subset takes the next new number and is appended to
            // order, so writeSubset writes it. A non-empty glyphIndexByCode is updated in place,
            // so the caller sees the added components.
            if (mapped == null) {
                mapped = order.size();
                order.add(component);
                newIndex.put(component, mapped);
                if (!glyphIndexByCode.isEmpty()) {
                    glyphIndexByCode.put(component, mapped);
                }
            }
            putShort(result, at + 2, mapped);
            // Skips the two argument words or bytes, then the scale, the x/y scale or the 2×2
            // matrix.
            at += 4 + ((flags & ARG_1_AND_2_ARE_WORDS) != 0 ? 4 : 2);
            if ((flags & WE_HAVE_A_SCALE) != 0) {
                at += 2;
            } else if ((flags & WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                at += 4;
            } else if ((flags & WE_HAVE_A_TWO_BY_TWO) != 0) {
                at += 8;
            }
        } while ((flags & MORE_COMPONENTS) != 0 && at < result.length);
        // Instructions follow the last component. Truncating at its end drops them, and the flag
        // is cleared on the last record, which flagsAt still points at.
        if (!hinted && (flags & WE_HAVE_INSTRUCTIONS) != 0 && at <= result.length) {
            byte[] stripped = new byte[at];
            System.arraycopy(result, 0, stripped, 0, at);
            putShort(stripped, flagsAt, FontFile.u16(stripped, flagsAt) & ~WE_HAVE_INSTRUCTIONS);
            result = stripped;
        }
        return result;
    }

    private static Map<Integer, Integer> invert(Map<Integer, Integer> map) {
        Map<Integer, Integer> result = new HashMap<Integer, Integer>();
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            result.put(entry.getValue(), entry.getKey());
        }
        return result;
    }

    /**
     * A cmap with one Windows Unicode BMP subtable (platform 3, encoding 1) of format 4. The
     * subtable sits at offset 12, after the 4-byte header and one 8-byte encoding record.
     */
    private static byte[] buildCmap(Map<Integer, Integer> charToIndex) {
        CmapFormat4 subtable = new CmapFormat4(3, 1, (FontTable) null);
        subtable.setMappings(charToIndex);
        MemoryStream stream = new MemoryStream();
        subtable.write(new DataWriter(stream));
        byte[] data = stream.toArray();
        byte[] table = new byte[12 + data.length];
        putShort(table, 2, 1);
        putShort(table, 4, 3);
        putShort(table, 6, 1);
        putInt(table, 8, 12);
        System.arraycopy(data, 0, table, 12, data.length);
        return table;
    }

    private static int[] readOffsets(byte[] loca, int indexToLocFormat, int numGlyphs) {
        // Reads at most numGlyphs + 1 entries and never more than loca holds. The short format
        // stores half the offset, e.g. 0x0040 means byte 128.
        int count = Math.min(numGlyphs + 1, indexToLocFormat == 0 ? loca.length / 2 : loca.length / 4);
        int[] offsets = new int[count];
        for (int i = 0; i < count; i++) {
            offsets[i] = indexToLocFormat == 0 ? FontFile.u16(loca, i * 2) * 2 : FontFile.s32(loca, i * 4);
        }
        return offsets;
    }

    /**
     * Empty for an index without a following offset, a negative start or an empty glyph; the end
     * is clipped to glyf.
     */
    private static byte[] glyphBytes(byte[] glyf, int[] offsets, int glyphIndex) {
        if (glyphIndex < 0 || glyphIndex + 1 >= offsets.length) {
            return new byte[0];
        }
        int start = offsets[glyphIndex];
        int end = Math.min(offsets[glyphIndex + 1], glyf.length);
        if (start < 0 || end <= start) {
            return new byte[0];
        }
        byte[] glyph = new byte[end - start];
        System.arraycopy(glyf, start, glyph, 0, glyph.length);
        return glyph;
    }

    /**
     * 2.14 fixed point: 0x4000 is 1.0, 0xC000 is -1.0 and 0x2000 is 0.5.
     */
    private static float f2dot14(byte[] data, int offset) {
        return FontFile.s16(data, offset) / 16384f;
    }

    /**
     * Writes the table directory and the tables (each padded to 4 bytes), with their checksums and
     * the head table's checksum adjustment.
     */
    private static void writeFont(Map<String, byte[]> tables, int version, ByteStream output) {
        int numTables = tables.size();
        // entrySelector is floor(log2 numTables). For example, 12 tables give entrySelector 3,
        // searchRange 128 and rangeShift 12×16 − 128 = 64.
        int entrySelector = 0;
        while ((1 << (entrySelector + 1)) <= numTables) {
            entrySelector++;
        }
        int searchRange = (1 << entrySelector) * 16;
        int headerSize = 12 + numTables * 16;
        int size = headerSize;
        for (byte[] table : tables.values()) {
            // Each table is padded to a multiple of 4, e.g. 13 bytes take 16.
            size += (table.length + 3) & ~3;
        }
        byte[] font = new byte[size];
        putInt(font, 0, version);
        putShort(font, 4, numTables);
        putShort(font, 6, searchRange);
        putShort(font, 8, entrySelector);
        putShort(font, 10, numTables * 16 - searchRange);
        int record = 12;
        int offset = headerSize;
        int headOffset = -1;
        for (Map.Entry<String, byte[]> entry : tables.entrySet()) {
            byte[] table = entry.getValue();
            if (entry.getKey().equals("head")) {
                // The checksum adjustment must be zero while the checksums are taken; this writes
                // into the map's own array.
                putInt(table, 8, 0);
                headOffset = offset;
            }
            for (int i = 0; i < 4; i++) {
                font[record + i] = (byte) entry.getKey().charAt(i);
            }
            putInt(font, record + 4, TableRecord.computeChecksum(table, 0, table.length));
            putInt(font, record + 8, offset);
            // The recorded length is the unpadded one.
            putInt(font, record + 12, table.length);
            System.arraycopy(table, 0, font, offset, table.length);
            record += 16;
            offset += (table.length + 3) & ~3;
        }
        if (headOffset >= 0) {
            // Sets checkSumAdjustment so that the checksum of the whole file comes to 0xB1B0AFBA,
            // as TrueType requires.
            putInt(font, headOffset + 8, 0xB1B0AFBA - TableRecord.computeChecksum(font, 0, font.length));
        }
        output.write(font, 0, font.length);
    }

    private static void putShort(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    private static void putInt(byte[] data, int offset, int value) {
        // >>> takes the high 16 bits without sign extension.
        putShort(data, offset, value >>> 16);
        putShort(data, offset + 2, value);
    }
}
