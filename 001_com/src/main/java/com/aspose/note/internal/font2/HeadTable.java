/*
 * Reads and writes a font header table. The constructor consumes the fields in a fixed order and
 * rejects unsupported versions. writeTo emits the same fields in the same order, so a parsed table
 * can be written back.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BinaryWriter;

public class HeadTable extends SerializableTable {
    public long version;
    public int fontRevision;
    public int checksumAdjustment;
    public int magicNumber;
    public int flags;
    public short unitsPerEm;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    public short macStyle;
    public short lowestRecPpem;
    public short fontDirectionHint;
    public short indexToLocFormat;
    public short glyphDataFormat;
    public long created;
    public long modified;

    public HeadTable(BinaryReader reader) {
        version = reader.readInt64();
        // Only the low 32 bits of the version are compared; any other value there aborts parsing
        // with UnsupportedOperationException.
        if ((version & 0xFFFFFFFFL) != 0x00010000) {
            throw new UnsupportedOperationException("Unsupported font head version.");
        }

        fontRevision = reader.readInt32();
        checksumAdjustment = reader.readInt32();
        magicNumber = reader.readInt32();
        flags = reader.readUInt32();
        unitsPerEm = reader.readInt16();
        // Each timestamp is built from two reads: the first is shifted up 32 bits and the second
        // is ORed in. writeTo splits it back with an unsigned shift followed by the full value.
        created = reader.readInt64() << 32 | reader.readInt64();
        modified = reader.readInt64() << 32 | reader.readInt64();
        xMin = reader.readInt16();
        yMin = reader.readInt16();
        xMax = reader.readInt16();
        yMax = reader.readInt16();
        macStyle = reader.readInt16();
        lowestRecPpem = reader.readInt16();
        fontDirectionHint = reader.readInt16();
        indexToLocFormat = reader.readInt16();
        glyphDataFormat = reader.readInt16();
    }

    @Override
    public void writeTo(BinaryWriter writer) {
        writer.writeInt64(version);
        writer.writeInt32(fontRevision);
        writer.writeInt32(checksumAdjustment);
        writer.writeInt32(magicNumber);
        // Only the low 16 bits of flags are written.
        writer.writeInt16(flags & 0xFFFF);
        writer.writeInt16(unitsPerEm);
        writer.writeInt64(created >>> 32);
        writer.writeInt64(created);
        writer.writeInt64(modified >>> 32);
        writer.writeInt64(modified);
        writer.writeInt16(xMin);
        writer.writeInt16(yMin);
        writer.writeInt16(xMax);
        writer.writeInt16(yMax);
        writer.writeInt16(macStyle);
        writer.writeInt16(lowestRecPpem);
        writer.writeInt16(fontDirectionHint);
        writer.writeInt16(indexToLocFormat);
        writer.writeInt16(glyphDataFormat);
    }
}
