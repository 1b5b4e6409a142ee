/*
 * Parses a font's OS/2 table from a binary reader in one pass and exposes a style bitmask derived
 * from its selection field. The table version, masked to 16 bits, decides how far parsing goes, so
 * fields added by later versions stay 0 when an older table is read.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.BinaryReader;

public class OS2Table {
    /**
     * Maps selection bits 0, 1, 4 and 5 to output bits 2, 4, 8 and 1 and ignores all other bits.
     * For example, selection 0x21 has bits 0 and 5 set, which gives 2 | 1 = 3.
     */
    public int getStyleFlags() {
        return ((selection & (1 & 0xFFFF)) != 0 ? 2 : 0) |
               ((selection & (2 & 0xFFFF)) != 0 ? 4 : 0) |
               ((selection & (0x10 & 0xFFFF)) != 0 ? 8 : 0) |
               ((selection & (0x20 & 0xFFFF)) != 0 ? 1 : 0);
    }

    public int version;
    public short averageCharWidth;
    public int weightClass;
    public int widthClass;
    public int fsType;
    public short subscriptXSize;
    public short subscriptYSize;
    public short subscriptXOffset;
    public short subscriptYOffset;
    public short superscriptXSize;
    public short superscriptYSize;
    public short superscriptXOffset;
    public short superscriptYOffset;
    public short strikeoutSize;
    public short strikeoutPosition;
    public short familyClass;
    /**
     * Ten raw bytes, stored as read.
     */
    public byte[] panose;
    public long unicodeRange1;
    public long unicodeRange2;
    public long unicodeRange3;
    public long unicodeRange4;
    /**
     * Four raw bytes, stored as read.
     */
    public byte[] vendorId;
    public int selection;
    public int firstCharIndex;
    public int lastCharIndex;
    public short typoAscender;
    public short typoDescender;
    public short typoLineGap;
    public int winAscent;
    public int winDescent;
    public long codePageRange1;
    public long codePageRange2;
    public short xHeight;
    public short capHeight;
    public int defaultChar;
    public int breakChar;
    public int maxContext;

    /**
     * Reads from the reader's current position, so the caller must place the reader at the table
     * start.
     */
    public OS2Table(BinaryReader reader) {
        version = reader.readUInt32();
        averageCharWidth = reader.readInt16();
        weightClass = reader.readUInt32();
        widthClass = reader.readUInt32();
        fsType = reader.readUInt32();
        subscriptXSize = reader.readInt16();
        subscriptYSize = reader.readInt16();
        subscriptXOffset = reader.readInt16();
        subscriptYOffset = reader.readInt16();
        superscriptXSize = reader.readInt16();
        superscriptYSize = reader.readInt16();
        superscriptXOffset = reader.readInt16();
        superscriptYOffset = reader.readInt16();
        strikeoutSize = reader.readInt16();
        strikeoutPosition = reader.readInt16();
        familyClass = reader.readInt16();
        panose = reader.readBytes(10);
        // The four Unicode range fields, and later the two code page ranges, are read with
        // readInt64 into longs.
        unicodeRange1 = reader.readInt64();
        unicodeRange2 = reader.readInt64();
        unicodeRange3 = reader.readInt64();
        unicodeRange4 = reader.readInt64();

        vendorId = reader.readBytes(4);
        selection = reader.readUInt32();
        firstCharIndex = reader.readUInt32();
        lastCharIndex = reader.readUInt32();
        typoAscender = reader.readInt16();
        typoDescender = reader.readInt16();
        typoLineGap = reader.readInt16();
        winAscent = reader.readUInt32();
        winDescent = reader.readUInt32();

        // A version of 0 in the low 16 bits ends parsing after winDescent, which leaves the code
        // page ranges and all later fields at 0.
        if ((version & 0xFFFF) <= 0) return;
            codePageRange1 = reader.readInt64();
            codePageRange2 = reader.readInt64();

        // Version 1 stops after the code page ranges; version 2 and higher go on to read xHeight
        // through maxContext.
        if ((version & 0xFFFF) <= 1) return;
            xHeight = reader.readInt16();
            capHeight = reader.readInt16();
            defaultChar = reader.readUInt32();
            breakChar = reader.readUInt32();
            maxContext = reader.readUInt32();
    }
}
