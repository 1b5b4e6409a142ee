package com.aspose.note.internal.fonts2;

import java.util.List;

/**
 * The glyph programs a CFF top dictionary points at.
 */
public class CffGlyphSet {
    private final Integer charStrings;

    /**
     * Takes the operands of the top dictionary's CharStrings entry (null when it has none).
     */
    public CffGlyphSet(List<Double> charStringsEntry) {
        // Only the first operand counts, truncated to an int.
        this.charStrings = charStringsEntry == null || charStringsEntry.isEmpty() ? null : charStringsEntry.get(0).intValue();
    }

    /**
     * Offset of the CharStrings index from the start of the CFF table, or null.
     */
    public Integer getCharStrings() {
        return this.charStrings;
    }
}
