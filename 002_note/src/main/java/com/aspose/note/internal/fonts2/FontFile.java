package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.fonts.Typeface;
import com.aspose.note.internal.foundation.DataReader;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One face of a TrueType or OpenType font file (or of a TrueType collection). The names, metrics
 * and style are read when the face is opened; the horizontal metrics, the cmap and the glyph map
 * on first use.
 */
public class FontFile extends Typeface {
    private static final int TAG_TTCF = 0x74746366;
    /**
     * Shared counter for getId. It is only changed under the class lock.
     */
    private static int nextId;

    private final TableKey key;
    private final int id;
    private final Map<String, TableRecord> tables = new HashMap<String, TableRecord>();

    private String familyName;
    private String styleName;
    private String fullName;
    private String postScriptName;
    private int unitsPerEm;
    private int[] boundingBox = new int[4];
    private float italicAngle;
    private boolean fixedPitch;
    private int capHeight;
    /**
     * Stays 400 (regular) without an OS/2 table of at least 64 bytes.
     */
    private int weightClass = 400;
    private int familyClass;
    private int macStyle;
    private int indexToLocFormat;
    private int ascender;
    private int descender;
    private int lineGap;
    private int numberOfHMetrics;
    private int numGlyphs;
    private int fsType;
    /**
     * -1 while no OS/2 selection flags have been read; getStyleFlags then uses head.
     */
    private int fsSelection = -1;
    /**
     * -1 while no Windows metrics have been read; the cell metrics then fall back to hhea.
     */
    private int winAscent = -1;
    private int winDescent;
    /**
     * Null until isCff first works out the answer.
     */
    private Boolean cff;

    private int[] advanceWidths;
    private CmapTable cmapTable;
    private GlyphMap glyphMap;

    /**
     * Opens face faceIndex (0 for a file that is not a collection).
     */
    public FontFile(TableKey key, int faceIndex) {
        this.key = key;
        // Taken under the class lock, so faces opened at the same time never share an id.
        synchronized (FontFile.class) {
            this.id = ++nextId;
        }
        ByteStream stream = key.openStream();
        try {
            DataReader reader = new DataReader(stream);
            // Offset of the face's table directory: 0 for a single face, else taken from the
            // collection header.
            long faceOffset = findFace(reader, faceIndex);
            // numTables follows the 4-byte version tag of the directory.
            stream.setPosition(faceOffset + 4);
            int numTables = reader.readInt16() & 0xFFFF;
            // Table records start at byte 12, after numTables, searchRange, entrySelector and
            // rangeShift.
            stream.setPosition(faceOffset + 12);
            for (int i = 0; i < numTables; i++) {
                TableRecord record = new TableRecord(reader);
                // A repeated tag keeps its last record.
                this.tables.put(record.tag, record);
            }
            // Only head is required. Any other missing table leaves its fields at their defaults.
            this.readHead(readTable(reader, "head"));
            this.readHorizontalHeader(readTable(reader, "hhea"));
            byte[] maxp = readTable(reader, "maxp");
            // numGlyphs sits at byte 4 of maxp, and is 0 when the table is missing.
            this.numGlyphs = maxp == null ? 0 : u16(maxp, 4);
            this.readOS2(readTable(reader, "OS/2"));
            this.readNames(readTable(reader, "name"));
            this.readPostScript(readTable(reader, "post"));
        } finally {
            // Closed even when a table throws. Later loads reopen the data through the key.
            stream.dispose();
        }
    }

    /**
     * The number of faces in a font file: the count of a collection, else 1.
     */
    public static int getFaceCount(TableKey key) {
        ByteStream stream = key.openStream();
        try {
            DataReader reader = new DataReader(stream);
            // Without the 'ttcf' tag the file holds a single face.
            if (reader.readInt32() != TAG_TTCF) {
                return 1;
            }
            // Skips the collection version to reach the face count.
            reader.readInt32();
            return reader.readInt32();
        } finally {
            stream.dispose();
        }
    }

    private static long findFace(DataReader reader, int faceIndex) {
        int tag = reader.readInt32();
        if (tag == TAG_TTCF) {
            reader.readInt32();
            int count = reader.readInt32();
            if (faceIndex < 0 || faceIndex >= count) {
                throw new ArgumentOutOfRangeException("faceIndex");
            }
            // Face offsets follow the 12-byte collection header at 4 bytes each, so face 2 is read
            // at byte 20.
            reader.getStream().setPosition(12 + 4L * faceIndex);
            return reader.readInt32() & 0xFFFFFFFFL;
        }
        // 0x00010000 and 'true' mark TrueType outlines, 'OTTO' CFF outlines
        if (tag != 0x00010000 && tag != 0x74727565 && tag != 0x4F54544F) {
            throw new InvalidOperationException("The data is not a TrueType or OpenType font.");
        }
        // A single-face file has only face 0.
        if (faceIndex != 0) {
            throw new ArgumentOutOfRangeException("faceIndex");
        }
        return 0;
    }

    private byte[] readTable(DataReader reader, String tag) {
        TableRecord record = this.tables.get(tag);
        if (record == null) {
            return null;
        }
        // Table offsets are unsigned 32-bit values, and masking keeps large ones positive.
        reader.getStream().setPosition(record.offset & 0xFFFFFFFFL);
        return reader.readBytes(record.length);
    }

    /**
     * The bytes of one table of the face, or null when the face has no such table.
     */
    byte[] loadTable(String tag) {
        // Checked first so that no stream is opened for a missing table.
        if (!this.tables.containsKey(tag)) {
            return null;
        }
        ByteStream stream = this.key.openStream();
        try {
            return readTable(new DataReader(stream), tag);
        } finally {
            stream.dispose();
        }
    }

    boolean hasTable(String tag) {
        return this.tables.containsKey(tag);
    }

    private void readHead(byte[] head) {
        // Without head there are no units per em, so the face cannot be opened at all.
        if (head == null) {
            throw new InvalidOperationException("The font has no head table.");
        }
        this.unitsPerEm = u16(head, 18);
        this.boundingBox = new int[]{s16(head, 36), s16(head, 38), s16(head, 40), s16(head, 42)};
        this.macStyle = u16(head, 44);
        this.indexToLocFormat = s16(head, 50);
    }

    private void readHorizontalHeader(byte[] hhea) {
        if (hhea == null) {
            // Without hhea the line metrics and the metric count stay 0.
            return;
        }
        this.ascender = s16(hhea, 4);
        this.descender = s16(hhea, 6);
        this.lineGap = s16(hhea, 8);
        this.numberOfHMetrics = u16(hhea, 34);
    }

    private void readPostScript(byte[] post) {
        // Needs 16 bytes to reach isFixedPitch at byte 12.
        if (post == null || post.length < 16) {
            return;
        }
        // 16.16 fixed point: 0xFFF40000 gives -12.0.
        this.italicAngle = s32(post, 4) / 65536f;
        this.fixedPitch = s32(post, 12) != 0;
    }

    private void readOS2(byte[] os2) {
        // 64 bytes reach fsSelection at 62. Shorter tables leave every OS/2 default in place.
        if (os2 == null || os2.length < 64) {
            return;
        }
        this.weightClass = u16(os2, 4);
        this.fsType = u16(os2, 8);
        // The high byte is the class; the low byte, the subclass, is dropped.
        this.familyClass = u16(os2, 30) >> 8;
        // sCapHeight exists only from version 2 on, at byte 88.
        if (u16(os2, 0) >= 2 && os2.length >= 90) {
            this.capHeight = s16(os2, 88);
        }
        this.fsSelection = u16(os2, 62);
        // The Windows ascent and descent need the table to reach byte 78.
        if (os2.length >= 78) {
            this.winAscent = u16(os2, 74);
            this.winDescent = u16(os2, 76);
        }
    }

    /**
     * Windows English names are preferred, then other Windows names, Unicode names and Macintosh
     * English names.
     */
    private void readNames(byte[] name) {
        String[] names = new String[4];
        int[] scores = new int[4];
        if (name != null) {
            int count = u16(name, 2);
            int stringOffset = u16(name, 4);
            for (int i = 0; i < count; i++) {
                int at = 6 + i * 12;
                int platform = u16(name, at);
                int encoding = u16(name, at + 2);
                int language = u16(name, at + 4);
                int nameId = u16(name, at + 6);
                int length = u16(name, at + 8);
                int offset = stringOffset + u16(name, at + 10);
                // Slot 0 holds the family (id 1), 1 the style (2), 2 the full name (4) and 3 the
                // PostScript name (6). Other ids are skipped.
                int slot = nameId == 1 ? 0 : nameId == 2 ? 1 : nameId == 4 ? 2 : nameId == 6 ? 3 : -1;
                // Records whose text runs past the end of the table are skipped.
                if (slot < 0 || offset + length > name.length) {
                    continue;
                }
                // Scores start at 0 and must be beaten, so a score-0 record is never used.
                int score = platform == 3 ? (language == 0x409 ? 4 : 3) : platform == 0 ? 2 : platform == 1 && encoding == 0 && language == 0 ? 1 : 0;
                // On a tie the first record with the best score is kept.
                if (score <= scores[slot]) {
                    continue;
                }
                // Windows and Unicode names are UTF-16 big-endian; Macintosh names are single-byte
                // Roman.
                Charset charset = platform == 1 ? macRoman() : StandardCharsets.UTF_16BE;
                names[slot] = new String(name, offset, length, charset).trim();
                scores[slot] = score;
            }
        }
        // Missing names are built from the others. Family "Sample" alone gives "Sample Regular"
        // and "SampleRegular".
        this.familyName = names[0] != null ? names[0] : "";
        this.styleName = names[1] != null ? names[1] : "Regular";
        this.fullName = names[2] != null ? names[2] : (this.familyName + " " + this.styleName).trim();
        this.postScriptName = names[3] != null ? names[3] : this.fullName.replace(" ", "");
    }

    private static Charset macRoman() {
        try {
            // ISO-8859-1 is used where the runtime lacks a MacRoman charset.
            return Charset.forName("x-MacRoman");
        } catch (RuntimeException ex) {
            return StandardCharsets.ISO_8859_1;
        }
    }

    public TableKey getTableKey() {
        return this.key;
    }

    /**
     * Different for every face opened, so it tells faces apart in cache keys.
     */
    public int getId() {
        return this.id;
    }

    /**
     * The file's path, or null for a font held in memory.
     */
    public String getPath() {
        return this.key.getPath();
    }

    @Override
    public String getFamilyName() {
        return this.familyName;
    }

    public String getFamily() {
        return this.familyName;
    }

    @Override
    public String getStyleName() {
        return this.styleName;
    }

    public String getFullName() {
        return this.fullName;
    }

    /**
     * Style bits: 1 bold, 2 italic; from the OS/2 selection flags, else from the head table.
     */
    @Override
    public int getStyleFlags() {
        if (this.fsSelection >= 0) {
            // fsSelection bit 5 (bold) maps to 1, and bit 0 (italic) maps to 2.
            return ((this.fsSelection & 0x20) != 0 ? 1 : 0) | ((this.fsSelection & 1) != 0 ? 2 : 0);
        }
        // In macStyle, bit 0 is bold and bit 1 italic, the same layout as the result.
        return this.macStyle & 3;
    }

    public int getStyle() {
        return this.getStyleFlags();
    }

    public int getFlags() {
        return this.getStyleFlags();
    }

    /**
     * The PostScript name of the face, without spaces (as PDF font names need).
     */
    public String getPostScriptName() {
        return this.postScriptName.replace(" ", "");
    }

    /**
     * The box around all glyphs, in font units: xMin, yMin, xMax, yMax.
     */
    public int[] getBoundingBox() {
        // A copy, so callers cannot change the face's box.
        return this.boundingBox.clone();
    }

    /**
     * Degrees counter-clockwise from the vertical; negative for text leaning right.
     */
    public float getItalicAngle() {
        return this.italicAngle;
    }

    public boolean isFixedPitch() {
        return this.fixedPitch;
    }

    /**
     * Height of capital letters, in font units; the ascender when the font does not say.
     */
    public int getCapHeight() {
        return this.capHeight > 0 ? this.capHeight : this.ascender;
    }

    /**
     * 100 (thin) to 900 (black); 400 is regular, 700 bold.
     */
    public int getWeightClass() {
        return this.weightClass;
    }

    /**
     * True for a face of a serif class (OS/2 families 1 to 5 and 7).
     */
    public boolean isSerif() {
        return (this.familyClass >= 1 && this.familyClass <= 5) || this.familyClass == 7;
    }

    public int getUnitsPerEm() {
        return this.unitsPerEm;
    }

    public int getAscender() {
        return this.ascender;
    }

    /**
     * Negative: the distance below the baseline, in font units.
     */
    public int getDescender() {
        return this.descender;
    }

    /**
     * Height of a line's cell above the baseline, in font units (the Windows ascent).
     */
    public int getCellAscent() {
        // With winAscent at -1 no Windows metrics were read, and the hhea ascender is used
        // instead.
        return this.winAscent >= 0 ? this.winAscent : this.ascender;
    }

    /**
     * Depth of a line's cell below the baseline, in font units, positive (the Windows descent).
     */
    public int getCellDescent() {
        // Tests winAscent rather than winDescent because both are read together.
        return this.winAscent >= 0 ? this.winDescent : -this.descender;
    }

    /**
     * Distance between the baselines of two lines, in font units: the cell height plus whatever
     * line gap the horizontal header asks for beyond it.
     */
    public int getLineSpacing() {
        int cell = this.getCellAscent() + this.getCellDescent();
        // Only the part of the gap that the cell does not already cover is added. Ascender 800,
        // descender -200, gap 100 and a cell of 1100 give 1100; a cell of 1000 also gives 1100.
        int extra = this.lineGap - (cell - (this.ascender - this.descender));
        return cell + Math.max(0, extra);
    }

    public int getNumGlyphs() {
        return this.numGlyphs;
    }

    int getIndexToLocFormat() {
        return this.indexToLocFormat;
    }

    int getNumberOfHMetrics() {
        return this.numberOfHMetrics;
    }

    /**
     * True when the outlines are CFF (PostScript) ones.
     */
    public boolean isCff() {
        // Worked out once. A CFF table without CharStrings does not count.
        if (this.cff == null) {
            boolean result = false;
            if (this.tables.containsKey("CFF ")) {
                ByteStream stream = this.key.openStream();
                try {
                    DataReader reader = new DataReader(stream);
                    stream.setPosition(this.tables.get("CFF ").offset & 0xFFFFFFFFL);
                    result = new CffTable(reader).hasCharStrings();
                } finally {
                    stream.dispose();
                }
            }
            this.cff = result;
        }
        return this.cff;
    }

    @Override
    public boolean isTrueType() {
        // CFF outlines take precedence over a glyf table when a face has both.
        return !this.isCff() && this.tables.containsKey("glyf");
    }

    /**
     * Embedding is refused only by a restricted licence (fsType 2) or a bitmap-only one (0x200).
     */
    @Override
    public boolean isEmbeddable() {
        // Only the licence level in the low four bits refuses: fsType 0x0008 still embeds.
        return (this.fsType & 0xF) != 2 && (this.fsType & 0x200) == 0;
    }

    @Override
    public FontFile getFontFile() {
        return this;
    }

    /**
     * Advance width of every glyph with a full horizontal metric, in font units.
     */
    public int[] getAdvanceWidths() {
        if (this.advanceWidths == null) {
            byte[] hmtx = this.loadTable("hmtx");
            // Each full metric takes 4 bytes, the advance then the side bearing. A short table
            // lowers the count.
            int count = hmtx == null ? 0 : Math.min(this.numberOfHMetrics, hmtx.length / 4);
            int[] widths = new int[count];
            for (int i = 0; i < count; i++) {
                widths[i] = u16(hmtx, i * 4);
            }
            this.advanceWidths = widths;
        }
        return this.advanceWidths;
    }

    public CmapTable getCmapTable() {
        if (this.cmapTable == null) {
            TableRecord record = this.tables.get("cmap");
            if (record == null) {
                // A missing cmap is an error only here, when glyphs are first looked up.
                throw new InvalidOperationException("Cannot find a required cmap table.");
            }
            ByteStream stream = this.key.openStream();
            try {
                stream.setPosition(record.offset & 0xFFFFFFFFL);
                this.cmapTable = new CmapTable(new DataReader(stream));
            } finally {
                stream.dispose();
            }
        }
        return this.cmapTable;
    }

    /**
     * The glyph of every character the cmap maps, with its advance width.
     */
    public GlyphMap getGlyphMap() {
        if (this.glyphMap == null) {
            // Needs the advance widths too, so both hmtx and cmap are read.
            this.glyphMap = this.getCmapTable().lookupGlyph(new GlyphQuery(this.getAdvanceWidths()));
        }
        return this.glyphMap;
    }

    /**
     * Advance width of a character at the given font size, in the units of the size.
     */
    public float getCharWidth(char c, float size) {
        // An advance of 1024 in a 2048-unit em at size 12 gives 6.
        return this.getGlyphMap().getGlyph(c).getAdvanceWidth() * size / this.unitsPerEm;
    }

    @Override
    public String toString() {
        return this.fullName;
    }

    static int u16(byte[] data, int offset) {
        // A read past the end gives 0 instead of throwing, so short tables yield zero fields.
        return offset + 1 < data.length ? ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF) : 0;
    }

    static int s16(byte[] data, int offset) {
        // The cast keeps the sign, so 0xFFFF reads as -1.
        return (short) u16(data, offset);
    }

    static int s32(byte[] data, int offset) {
        // Each half is read on its own, so a half that lies past the end counts as 0.
        return (u16(data, offset) << 16) | u16(data, offset + 2);
    }
}
