/*
 * Reads a record of four parts: a file chunk reference, an embedded declaration with reference
 * data, a flag byte and a property set from the referenced chunk. They are wrapped in the
 * records-package ObjectDeclarationWithRefCount, which is written out in full because the
 * binformat class of the same name is imported.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ChunkLocation;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

public class ObjectReferenceReader extends RecordParserBase {
    public ObjectReferenceReader(NodeParserFactory context, RecordHeader header) {
        super(context, header);
    }

    public VisitableNode parseRecord(TypedReader reader, ParseContext ignored) {
        FileChunkReference chunkRef = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
        // The embedded declaration is parsed with a location taken at the current position. The
        // flag byte is read right after it, so these two reads must keep this order.
        ObjectDeclarationWithRefCount declaration = getContext().createPropertyRecordReader().parse(
                reader,
                new ChunkLocation(reader.getPosition(), Casts.fromByte((byte) 10, Casts.BYTE)));
        byte flag = reader.readByte();
        // Mode 1 gives a null property set for a nil or zero reference, instead of throwing.
        ObjectSpaceObjectPropSet propSet = new ChunkReferenceReader<>(getContext().createPropertySetReader(), 1).parse(reader, chunkRef);
        return new com.aspose.note.internal.records.ObjectDeclarationWithRefCount(getRecord(), chunkRef, declaration, flag, propSet);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
