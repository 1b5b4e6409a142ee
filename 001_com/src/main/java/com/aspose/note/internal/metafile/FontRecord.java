package com.aspose.note.internal.metafile;

import com.aspose.note.internal.font2.FontInfo;
import com.aspose.note.internal.font2.SystemFontResolver;
import com.aspose.note.internal.text.Encoding;

/**
 * A logical font: height (negative for the character height, positive for the cell height),
 * escapement in tenths of a degree, weight, italic, underline, strike-out and face name.
 */
public class FontRecord extends MetafileRecord {
    private int height = -12;
    private int escapement;
    private int weight = 400;
    private boolean italic;
    private boolean underline;
    private boolean strikeOut;
    private String faceName = "Arial";
    private FontInfo typeface;
    private boolean resolved;

    public void setFaceName(String value) {
        faceName = value;
    }

    /** EMR_EXTCREATEFONTINDIRECTW: the handle, then LOGFONTW. */
    public void read(RecordInput input) {
        readHandle(input);
        height = input.readInt32();
        // The width is skipped, and after escapement, the orientation.
        input.readInt32();
        escapement = input.readInt32();
        input.readInt32();
        weight = input.readInt32();
        readFlags(input);
        // The face name is 32 UTF-16 characters (64 bytes), cut at the first NUL.
        faceName = trim(Encoding.getUnicode().getString(input.readBytes(64)));
    }

    /** META_CREATEFONTINDIRECT: LOGFONT16 with 16-bit sizes and an 8-bit face name of up to 32 bytes. */
    public void readWmf(RecordInput input, int remaining) {
        height = input.readInt16();
        input.readInt16();
        escapement = input.readInt16();
        input.readInt16();
        weight = input.readInt16();
        readFlags(input);
        // 18 bytes of fixed fields come before the name: five 16-bit values, three flags and five
        // bytes. Remaining 50 gives 32; remaining 10 gives 0.
        int nameLength = Math.max(0, Math.min(32, remaining - 18));
        faceName = trim(new String(input.readBytes(nameLength), java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    private void readFlags(RecordInput input) {
        italic = input.readByte() != 0;
        underline = input.readByte() != 0;
        strikeOut = input.readByte() != 0;
        // After the three flags, charset, output precision, clip precision, quality and
        // pitch-and-family are skipped.
        input.readBytes(5);
    }

    private static String trim(String name) {
        int end = name.indexOf('\0');
        return (end >= 0 ? name.substring(0, end) : name).trim();
    }

    public String getFaceName() {
        return faceName;
    }

    /** The em size in logical units (a cell height counts as its character height). */
    public float getSize() {
        // A height of 0 falls back to 12. Height -16 and height 16 both give 16.
        return height == 0 ? 12 : Math.abs(height);
    }

    /** The font style: 1 bold, 2 italic, 4 underline, 8 strike-out. */
    public int getStyle() {
        // Example: weight 700 and italic give 3. Weight 599 is not bold.
        return (weight >= 600 ? 1 : 0) | (italic ? 2 : 0) | (underline ? 4 : 0) | (strikeOut ? 8 : 0);
    }

    public int getWeight() {
        return weight;
    }

    /** The text angle, in degrees counter-clockwise. */
    public float getEscapement() {
        // Example: 900 tenths give 90 degrees.
        return escapement / 10f;
    }

    /** The installed font of this face and style, or null when none is found. */
    public FontInfo getTypeface() {
        if (!resolved) {
            // Only the bold and italic bits go to the lookup. A null result is cached too, so the
            // lookup runs at most once.
            typeface = SystemFontResolver.getInstance().findFont(faceName, getStyle() & 3);
            resolved = true;
        }
        return typeface;
    }
}
