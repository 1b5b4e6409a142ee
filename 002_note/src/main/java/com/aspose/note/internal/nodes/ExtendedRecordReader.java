/*
 * Reads one object declaration record from the current position. The fields come in this order: a
 * file chunk reference, an object id, a 32-bit block of two flags and 30 reserved bits, and a
 * 64-bit count. The property set is then read from the referenced chunk, and everything is packed
 * into an ObjectDeclaration2.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.ObjectDeclaration2;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.layout.BitReader;
import com.aspose.note.system.collections.BitArray;

public class ExtendedRecordReader extends RecordParserBase {
    public ExtendedRecordReader(NodeParserFactory parserFactory, RecordHeader recordHeader) {
        super(parserFactory, recordHeader);
    }

    public VisitableNode parseRecord(TypedReader reader, ParseContext context) {
        FileChunkReference chunkRef = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
        ObjectId oid = reader.readFileNode().getValue();
        // Exactly 4 bytes are read, and the 1 + 1 + 30 bits taken below use up all 32 of them.
        BitReader bits = new BitReader(reader.readBytes(4L));
        boolean hasOidReferences = bits.readFlag();
        boolean hasOsidReferences = bits.readFlag();
        BitArray reservedBits = bits.readBitArray(30);
        long ccrefs = reader.readUInt64();

        // Mode 1 turns a nil or zero reference into a null property set instead of an exception.
        // Otherwise the reader seeks to the chunk and comes back, so it ends right after the
        // count.
        ObjectSpaceObjectPropSet propSet = new ChunkReferenceReader<>(
                getContext().createPropertySetReader(), 1).parse(reader, chunkRef);

        return new ObjectDeclaration2(
                getRecord(),
                chunkRef,
                oid.getId(),
                hasOidReferences,
                hasOsidReferences,
                reservedBits,
                ccrefs,
                propSet
        );
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
