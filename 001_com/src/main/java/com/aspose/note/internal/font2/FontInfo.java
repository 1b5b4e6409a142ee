/*
 * Holds naming, metric and source data for one font face, filled through setters and by readFrom
 * from a name table. Text measurement sums glyph advance widths from the glyph catalog and scales
 * the total with toPixels using the point size. getFileName returns the path of a file-based glyph
 * set, or a name derived from the family name and face index. The catalog, cmap source and alias
 * list must each be set before the methods that read them are called.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.convert.ByteHasher;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.foundation.CommonUtils;

public class FontInfo {
    private String familyName;
    private String styleName;
    private String fullName;
    private String postScriptName;
    /**
     * Must be set before any measure method runs, since getCharWidth dereferences it.
     */
    private GlyphCatalog charMap;
    private int faceIndex;
    private int pointSize;
    private int ascent;
    private int descent;
    private int xHeight;
    private int capHeight;
    private int strikeoutPosition;
    private int unitsPerEm;
    private int stemWidth;
    private int underlinePosition;
    private int underlineThickness;
    private int strikeoutSize;
    private int weightClass;
    private int widthClass;
    private int typoAscender;
    private int typoDescender;
    private int typoLineGap;
    private float scale;
    /**
     * Read by isSymbolFont, which needs it to be non-null.
     */
    private CmapTable fontSource;

    private boolean embedded;
    private boolean openType;
    private boolean bold;
    private FontSource glyphSet;

    private byte[] rawData;
    private short flags;

    private short subFlags = 0;
    private short extraFlags = 0;
    /**
     * Set only by readFrom; hasAlias iterates it, so readFrom must run first.
     */
    private String[] aliases;

    public String getFamilyName() {
        return familyName;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPostScriptName() {
        return postScriptName;
    }

    /**
     * Null with no glyph set. A FontFileSource supplies its real path, and any other source gets
     * the synthetic name from computeFileName.
     */
    public String getFileName() {
        if (getGlyphSet() == null) {
            return null;
        }

        return getGlyphSet() instanceof FontFileSource ? ((FontFileSource) getGlyphSet()).getPath() : this.computeFileName();
    }

    public GlyphCatalog getCharMap() {
        return charMap;
    }

    public void setCharMap(GlyphCatalog glyphSource) {
        this.charMap = glyphSource;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public void setFaceIndex(int index) {
        this.faceIndex = index;
    }

    public int getPointSize() {
        return pointSize;
    }

    public void setPointSize(int value) {
        this.pointSize = value;
    }

    public int getAscent() {
        return ascent;
    }

    public void setAscent(int value) {
        this.ascent = value;
    }

    public int getDescent() {
        return descent;
    }

    public void setDescent(int value) {
        this.descent = value;
    }

    /**
     * Plain sum of the stored values, for example ascent 1900 and descent 500 give 2400.
     */
    public int getLineHeight() {
        return ascent + descent;
    }

    public int getXHeight() {
        return xHeight;
    }

    public void setXHeight(int value) {
        this.xHeight = value;
    }

    public int getCapHeight() {
        return capHeight;
    }

    public void setCapHeight(int value) {
        this.capHeight = value;
    }

    public int getUnitsPerEm() {
        return unitsPerEm;
    }

    public void setUnitsPerEm(int value) {
        this.unitsPerEm = value;
    }

    public int getStemWidth() {
        return stemWidth;
    }

    public void setStemWidth(int value) {
        this.stemWidth = value;
    }

    public int getUnderlinePosition() {
        return underlinePosition;
    }

    public void setUnderlinePosition(int value) {
        this.underlinePosition = value;
    }

    public int getUnderlineThickness() {
        return underlineThickness;
    }

    public void setUnderlineThickness(int value) {
        this.underlineThickness = value;
    }

    public int getStrikeoutPosition() {
        return strikeoutPosition;
    }

    public void setStrikeoutPosition(int value) {
        this.strikeoutPosition = value;
    }

    public int getStrikeoutSize() {
        return strikeoutSize;
    }

    public void setStrikeoutSize(int value) {
        this.strikeoutSize = value;
    }

    public int getWeightClass() {
        return weightClass;
    }

    public void setWeightClass(int value) {
        this.weightClass = value;
    }

    public int getWidthClass() {
        return widthClass;
    }

    public void setWidthClass(int value) {
        this.widthClass = value;
    }

    public int getTypoAscender() {
        return typoAscender;
    }

    public void setTypoAscender(int value) {
        this.typoAscender = value;
    }

    public int getTypoDescender() {
        return typoDescender;
    }

    public void setTypoDescender(int value) {
        this.typoDescender = value;
    }

    public int getTypoLineGap() {
        return typoLineGap;
    }

    public void setTypoLineGap(int value) {
        this.typoLineGap = value;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    /**
     * Measures the whole string by passing its full length as the range.
     */
    public float measureText(String text, float dpi) {
        return this.measureRange(text, 0, text.length(), dpi);
    }

    /**
     * The end is clamped to the string length, so for "abc" with pos 1 and len 10 only 'b' and 'c'
     * are summed. The advance widths are added as ints before one pixel conversion.
     */
    public float measureRange(String text, int pos, int len, float dpi) {
        int endPos = pos + len;

        if (endPos > text.length()) {
            endPos = text.length();
        }
        int sumWidth = 0;

        for (int i = pos; i < endPos; i++) {
            char character = text.charAt(i);
            sumWidth += this.getCharWidth(character);
        }

        return this.toPixels(sumWidth, dpi);
    }

    public float measureChar(char ch, float dpi) {
        int width = this.getCharWidth(ch);
        return this.toPixels(width, dpi);
    }

    /**
     * Uses whatever glyph getGlyphOrDefault returns for the character, so every character
     * contributes a width.
     */
    private int getCharWidth(char ch) {
        return charMap.getGlyphOrDefault(ch).getAdvanceWidth();
    }

    /**
     * Equivalent to width * dpi / pointSize, computed in float. For width 500, point size 1000 and
     * dpi 96 the divisor is 10.4167 and the result is 48. A point size of 0 gives an infinite
     * result, or NaN when the width is also 0.
     */
    public float toPixels(float width, float dpi) {
        return width / (this.getPointSize() / dpi);
    }

    /**
     * Reads the standard OpenType name IDs: 1 family, 2 subfamily (style), 4 full name and 6
     * PostScript name. Only the PostScript name uses getDefaultName. Aliases collect every record
     * for name ID 1, so one family can answer to names in several languages.
     */
    public void readFrom(NameTable nameTable) {
        this.familyName = nameTable.getName(1);
        this.styleName = nameTable.getName(2);
        this.fullName = nameTable.getName(4);
        this.postScriptName = nameTable.getDefaultName(6);
        this.aliases = nameTable.getAllNames(1);
    }

    /**
     * Compares with CommonUtils.namesEqual rather than equals and stops at the first match.
     */
    public boolean hasAlias(String alias) {
        for (String other : aliases) {
            if (CommonUtils.namesEqual(other, alias)) {
                return true;
            }
        }
        return false;
    }

    public CmapTable getFontSource() {
        return this.fontSource;
    }

    public void setFontSource(CmapTable value) {
        this.fontSource = value;
    }

    public boolean getEmbedded() {
        return this.embedded;
    }

    public void setEmbedded(boolean value) {
        this.embedded = value;
    }

    public boolean getOpenType() {
        return this.openType;
    }

    public void setOpenType(boolean value) {
        this.openType = value;
    }

    public boolean getBold() {
        return this.bold;
    }

    public void setBold(boolean value) {
        this.bold = value;
    }

    public FontSource getGlyphSet() {
        return this.glyphSet;
    }

    public void setGlyphSet(FontSource value) {
        this.glyphSet = value;
    }


    /**
     * Decided only by the cmap source, so setFontSource must be called first.
     */
    public boolean isSymbolFont() {
        return this.fontSource.hasWindowsSymbolSubtable();
    }

    public byte[] getRawData() {
        return this.rawData;
    }

    public void setRawData(byte[] value) {
        this.rawData = value;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short value) {
        this.flags = value;
    }

    // Builds a synthetic file name from the family name hash and face index.
    private String computeFileName() {
        // Bytes 0 to 3 take the family name's hash and bytes 4 to 7 the face index. The remaining
        // eight bytes stay zero.
        byte[] bytes = new byte[16];
        // String.hashCode is fixed by the language, so the same family name and face index always
        // produce the same name. A null family name fails here.
        CommonUtils.writeInt32(this.getFamilyName().hashCode(), bytes, 0);
        CommonUtils.writeInt32(this.getFaceIndex(), bytes, 4);

        // The extension follows the openType flag, giving "otf" for OpenType faces and "ttf"
        // otherwise.
        String uniqueName = new ByteHasher(bytes).format("D");
        String extension = openType ? "otf" : "ttf";
        return StringHelper.format("{0}.{1}", new Object[]{uniqueName, extension});
    }

    public short getExtraFlags() {
        return extraFlags;
    }

    public void setExtraFlags(short extraFlags) {
        this.extraFlags = extraFlags;
    }

    public short getSubFlags() {
        return subFlags;
    }

    public void setSubFlags(short subFlags) {
        this.subFlags = subFlags;
    }
}
