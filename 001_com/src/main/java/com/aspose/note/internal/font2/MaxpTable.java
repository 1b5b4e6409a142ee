/*
 * Reads and writes a maximum profile table. The version decides whether only the glyph count
 * follows or the full set of limits. writeTo mirrors the read order, so the table can be written
 * back as read.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BinaryWriter;

public class MaxpTable extends SerializableTable {
    public long version;
    public int numGlyphs;
    public int maxPoints;
    public int maxContours;
    public int maxCompositePoints;
    public int maxCompositeContours;
    public int maxZones;
    public int maxTwilightPoints;
    public int maxStorage;
    public int maxFunctionDefs;
    public int maxInstructionDefs;
    public int maxStackElements;
    public int maxSizeOfInstructions;
    public int maxComponentElements;
    public int maxComponentDepth;

    public MaxpTable(BinaryReader reader) {
        version = reader.readInt64();
        // The glyph count is read for every version.
        numGlyphs = reader.readUInt32();

        // When the low 32 bits equal 0x00005000, parsing stops here and every max field stays 0.
        if ((version & 0xFFFFFFFFL) == 0x00005000) return;

        // Any other version throws UnsupportedOperationException after the version and glyph count
        // have already been consumed.
        if ((version & 0xFFFFFFFFL) != 0x00010000) {
            throw new UnsupportedOperationException("Unsupported maximum profile version.");
        }

        // The thirteen limits are read in the same order writeTo emits them.
        maxPoints = reader.readUInt32();
        maxContours = reader.readUInt32();
        maxCompositePoints = reader.readUInt32();
        maxCompositeContours = reader.readUInt32();
        maxZones = reader.readUInt32();
        maxTwilightPoints = reader.readUInt32();
        maxStorage = reader.readUInt32();
        maxFunctionDefs = reader.readUInt32();
        maxInstructionDefs = reader.readUInt32();
        maxStackElements = reader.readUInt32();
        maxSizeOfInstructions = reader.readUInt32();
        maxComponentElements = reader.readUInt32();
        maxComponentDepth = reader.readUInt32();
    }

    @Override
    public void writeTo(BinaryWriter writer) {
        writer.writeInt64(version);
        // Each count is written as its low 16 bits only.
        writer.writeInt16(numGlyphs & 0xFFFF);

        // The same short version writes only the version and glyph count, matching what the
        // constructor read.
        if ((version & 0xFFFFFFFFL) == 0x00005000) return;

        writer.writeInt16(maxPoints & 0xFFFF);
        writer.writeInt16(maxContours & 0xFFFF);
        writer.writeInt16(maxCompositePoints & 0xFFFF);
        writer.writeInt16(maxCompositeContours & 0xFFFF);
        writer.writeInt16(maxZones & 0xFFFF);
        writer.writeInt16(maxTwilightPoints & 0xFFFF);
        writer.writeInt16(maxStorage & 0xFFFF);
        writer.writeInt16(maxFunctionDefs & 0xFFFF);
        writer.writeInt16(maxInstructionDefs & 0xFFFF);
        writer.writeInt16(maxStackElements & 0xFFFF);
        writer.writeInt16(maxSizeOfInstructions & 0xFFFF);
        writer.writeInt16(maxComponentElements & 0xFFFF);
        writer.writeInt16(maxComponentDepth & 0xFFFF);
    }
}
