/*
 * Reads an object declaration whose flags fit in one byte. The fields are a file chunk reference,
 * an object id, and one byte split into two flags and a 6-bit field. The property set follows from
 * the referenced chunk, and the result is an ObjectDeclarationWithLevel.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.ObjectDeclarationWithLevel;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.layout.BitReader;

public class FlaggedRecordReader extends RecordParserBase {
    public FlaggedRecordReader(NodeParserFactory parserFactory, RecordHeader recordHeader) {
        super(parserFactory, recordHeader);
    }

    public VisitableNode parseRecord(TypedReader reader, ParseContext context) {
        FileChunkReference chunkRef = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
        ObjectId oid = reader.readFileNode().getValue();
        // The single byte gives 1 + 1 + 6 = 8 bits, so every bit of it is consumed by the three
        // reads below.
        BitReader bits = new BitReader(reader.readByte());
        boolean isRoot = bits.readFlag();
        boolean reserved = bits.readFlag();
        byte nReservedQword = bits.readBitsAsByte(6);
        // With mode 1, a nil or zero reference yields a null property set. A valid one is read at
        // its own offset, and the reader then returns to just after the flag byte.
        ObjectSpaceObjectPropSet data = new ChunkReferenceReader<>(
                getContext().createPropertySetReader(), 1).parse(reader, chunkRef);

        return new ObjectDeclarationWithLevel(getRecord(), chunkRef, oid.getId(), isRoot, reserved, nReservedQword, data);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
