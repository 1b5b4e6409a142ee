package com.aspose.note.internal.cmap;

/**
 * A cmap subtable that is searched code by code (format 2).
 */
public interface CharLookup
{
    /**
     * Takes a char, so codes are limited to 0..0xFFFF.
     */
    int getGlyphIndex(char c);
}
