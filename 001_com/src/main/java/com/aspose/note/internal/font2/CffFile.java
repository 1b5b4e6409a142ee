/*
 * Reads a CFF font program just far enough to tell whether its top dictionary holds a font matrix.
 * The constructor consumes the header, reads two indexes in sequence and parses the second one's
 * data into a TopDictionary; writing is refused.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BinaryWriter;
import com.aspose.note.system.exceptions.NotImplementedException;

public class CffFile extends SerializableTable {

    private CffReader reader;
    private final CffIndex charStringsIndex;
    private final TopDictionary topDict;

    /**
     * Everything is read eagerly here, in stream order, so each index starts where the previous
     * read stopped.
     */
    public CffFile(BinaryReader reader) {
        this.reader = new CffReader(reader);
        this.readHeader();

        this.reader.readIndex(); // Skip Name index.
        this.charStringsIndex = this.reader.readIndex();

        // The index stored as charStringsIndex is the one whose data feeds TopDictParser.
        TopDictParser parser = new TopDictParser(charStringsIndex.getData());
        this.topDict = new TopDictionary(parser.getValues());
    }

    public boolean hasFontMatrix() {
        return this.topDict.getFontMatrix() != null;
    }

    private void readHeader() {
        this.reader.readByte(); // Major version not needed.
        this.reader.readByte(); // Minor version not needed.
        this.reader.readByte(); // Header size (should equal to 4).
        this.reader.readUInt8(); // Offset size. Not needed.
    }

    @Override
    public void writeTo(BinaryWriter writer) {
        throw new NotImplementedException("Not supposed to write CFF yet because no subsetting for CFF is implemented.");
    }
}
