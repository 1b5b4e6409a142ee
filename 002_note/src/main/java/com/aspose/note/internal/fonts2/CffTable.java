/*
 * Parses a CFF font table just far enough to reach its charstrings. The constructor consumes the
 * header, skips one index, reads the top dictionary index and builds a glyph set from the
 * charstrings data that dictionary yields. The table can only be read, and write always throws.
 */
package com.aspose.note.internal.fonts2;

import com.aspose.note.system.exceptions.NotImplementedException;

public class CffTable extends FontTable {
    private CffParser header;
    private final CffIndex topDictIndex;
    private final CffGlyphSet charStringsIndex;

    public CffTable(com.aspose.note.internal.foundation.DataReader reader) {
        this.header = new CffParser(reader);
        this.readHeaderIndexes();
        // The index read here is discarded; the top dictionary index is the one read next.
        this.header.readIndex();
        this.topDictIndex = this.header.readIndex();
        CffDict dict = new CffDict(this.topDictIndex.getData());
        this.charStringsIndex = new CffGlyphSet(dict.getCharStringsData());
    }

    public boolean hasCharStrings() {
        return this.charStringsIndex.getCharStrings() != null;
    }

    private void readHeaderIndexes() {
        this.header.readHeaderItem();
        this.header.readHeaderItem();
        this.header.readHeaderItem();
        this.header.readHeaderTail();
    }

    @Override
    public void write(com.aspose.note.internal.foundation.DataWriter writer) {
        throw new NotImplementedException("Not supposed to write CFF yet because no subsetting for CFF is implemented.");
    }

}
