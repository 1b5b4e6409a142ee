package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BinaryWriter;

public class HeadTable extends SerializableTable {
    public long version;
    public short fontRevision;
    public short checksumAdjustment;
    public short magicNumber;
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
    public short created;
    public int modified;

    public HeadTable(BinaryReader reader) {
        version = reader.readInt64();
        if ((version & 0xFFFFFFFFL) != 0x00010000) {
            throw new UnsupportedOperationException("Unsupported font head version.");
        }

        fontRevision = reader.readInt16();
        checksumAdjustment = reader.readInt16();
        magicNumber = reader.readInt16();
        flags = reader.readUInt32();
        unitsPerEm = reader.readInt16();
        xMin = reader.readInt16();
        yMin = reader.readInt16();
        xMax = reader.readInt16();
        yMax = reader.readInt16();
        macStyle = reader.readInt16();
        lowestRecPpem = reader.readInt16();
        fontDirectionHint = reader.readInt16();
        indexToLocFormat = reader.readInt16();
        glyphDataFormat = reader.readInt16();
        created = reader.readInt16();
        modified = reader.readUInt32();
    }

    @Override
    public void writeTo(BinaryWriter writer) {
        writer.writeInt64(version);
        writer.writeInt16(fontRevision);
        writer.writeInt16(checksumAdjustment);
        writer.writeInt16(magicNumber);
        writer.writeInt16(flags & 0xFFFF);
        writer.writeInt16(unitsPerEm);
        writer.writeInt16(xMin);
        writer.writeInt16(yMin);
        writer.writeInt16(xMax);
        writer.writeInt16(yMax);
        writer.writeInt16(macStyle);
        writer.writeInt16(lowestRecPpem);
        writer.writeInt16(fontDirectionHint);
        writer.writeInt16(indexToLocFormat);
        writer.writeInt16(glyphDataFormat);
        writer.writeInt16(created);
        writer.writeInt16(modified & 0xFFFF);
    }
}
