/*
 * Maps characters to glyph indices for font output. By default, getGlyphIndex gives font glyphs
 * compact indices 0, 1, 2 and so on in order of first use, and keeps charToIndex (character to
 * compact index) and glyphIndexByCode (font glyph index to compact index) in step. In strict mode,
 * or for CFF fonts, loadCmapTable instead fills charToIndex from the preferred cmap subtable.
 * writeTo and getGlyphOutlines hand these maps to GlyphSerializer.
 */
package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.cmap.CmapFormat2;
import com.aspose.note.internal.cmap.CmapFormat4;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.SortedList;

import java.util.Map;

public class CharToGlyphMap {

    private final SortedList<Integer,Integer> charToIndex;
    private final SortedList<Integer,Integer> glyphIndexByCode;
    private final FontFile font;
    private boolean preserveGlyphs;

    public CharToGlyphMap(FontFile font, boolean strict, boolean keepGlyphs) {
        this.charToIndex = new SortedList<Integer,Integer>();
        this.glyphIndexByCode = new SortedList<Integer,Integer>();
        this.preserveGlyphs = false;
        this.font = font;
        this.preserveGlyphs = keepGlyphs;
        // Non-strict TrueType mode registers U+FFFF first, so when its glyph has a nonzero advance
        // width it takes compact index 0 before any real character.
        if (!font.isCff() && !strict)
            this.getGlyphIndex('\uffff');
        else
            this.loadCmapTable();
    }

    public CharToGlyphMap(FontFile font, boolean strict) {
        this.charToIndex = new SortedList<Integer,Integer>();
        this.glyphIndexByCode = new SortedList<Integer,Integer>();
        this.preserveGlyphs = false;
        this.font = font;
        if (!font.isCff() && !strict)
            this.getGlyphIndex('\uffff');
        else
            this.loadCmapTable();
    }

    /**
     * Returns the cached compact index, or -1 for a zero-width glyph outside the exempt ranges.
     * The -1 is not cached, so such characters are looked up again on every call. Example: with
     * empty maps, 'A' on font glyph 36 gets 0 and 'B' on glyph 37 gets 1, and a later character
     * also drawn by glyph 36 reuses 0.
     */
    public int getGlyphIndex(char c) {
        int value;
        Integer[] result = new Integer[]{0};
        if (this.charToIndex.tryGetValue((int)c, result))
            value = result[0];
        else {
            Glyph glyph = this.font.getGlyphMap().getGlyph(c);
            // glyphs without advance width are skipped, except combining marks and Devanagari
            if (glyph.getAdvanceWidth() == 0 && !(c >= 768 && c <= 879) && !(c >= 2304 && c <= 2431))
                value = -1;
            else if (this.glyphIndexByCode.tryGetValue(glyph.getGlyphIndex(), result)) {
                value = result[0];
                this.charToIndex.addItem((int)c, value);
            } else {
                value = this.glyphIndexByCode.size();
                this.glyphIndexByCode.addItem(glyph.getGlyphIndex(), value);
                this.charToIndex.addItem((int)c, value);
            }
        }
        return value;
    }

    public void writeTo(com.aspose.note.internal.io.Stream output, boolean firstFlag) {
        this.writeTo(output, firstFlag, false);
    }

    public void writeTo(com.aspose.note.internal.io.Stream output, boolean firstFlag, boolean secondFlag) {
        GlyphSerializer glyphSerializer = new GlyphSerializer();
        // Full CFF output is chosen only for a CFF font whose map was built with keepGlyphs true;
        // every other case writes a subset from both maps.
        if (this.font.isCff() && this.preserveGlyphs)
            glyphSerializer.writeFullFont(this.font, output);
        else
            glyphSerializer.writeSubset(this.font, this.charToIndex, this.glyphIndexByCode, output, firstFlag, secondFlag);
    }

    /**
     * Covers only glyphs that getGlyphIndex entered into glyphIndexByCode; entries loaded by
     * loadCmapTable are not included.
     */
    public Map<Integer,GlyphPathBuilder> getGlyphOutlines() {
        GlyphSerializer glyphSerializer = new GlyphSerializer();
        return glyphSerializer.buildGlyphPaths(this.font, this.glyphIndexByCode, this.font.getUnitsPerEm());
    }

    public SortedList<Integer,Integer> getCharToIndex() {
        return this.charToIndex;
    }

    public FontFile getFont() {
        return this.font;
    }

    /**
     * Stores font glyph indices, not compact ones. For format 4, each code in every segment's
     * start..end range goes through the font's glyph map, so a segment 0x20..0x7E adds 95 entries.
     * Format 2 is queried directly for codes 0 through 65534, and any other format leaves the map
     * empty.
     */
    private void loadCmapTable() {
        CmapFormat4 cmapFormat = Casts.safeCast(this.font.getCmapTable().getPreferredSubtable(), CmapFormat4.class);
        if (cmapFormat != null) {
            int count = cmapFormat.getSegmentCount();
            for (int i = 0; i < count; ++i) {
                int segStart = cmapFormat.getStartCodes()[i];
                int segEnd = cmapFormat.getEndCodes()[i];
                for (int k = segStart; k <= segEnd; ++k) {
                    char c = (char)k;
                    Glyph glyph = this.font.getGlyphMap().getGlyph(c);
                    this.charToIndex.addItem((int)c, glyph.getGlyphIndex());
                }
            }
        } else {
            CmapFormat2 format2 = Casts.safeCast(this.font.getCmapTable().getPreferredSubtable(), CmapFormat2.class);
            if (format2 != null) {
                for (char c = 0; c < 65535; ++c) {
                    int idx = format2.getGlyphIndex(c);
                    this.charToIndex.addItem((int)c, idx);
                }
            }
        }

    }

}
