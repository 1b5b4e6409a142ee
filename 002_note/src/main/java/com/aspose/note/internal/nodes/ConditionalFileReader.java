/*
 * Reads a record holding a file chunk reference and a data id. It then parses the record list at
 * that reference with the parser from createExtendedDispatcher and returns a ReferenceDeclaration.
 * When the reference is nil or zero it returns null instead.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ReferenceDeclaration;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.store.ObjectId;

public class ConditionalFileReader extends RecordParserBase {
    public ConditionalFileReader(NodeParserFactory parserFactory, RecordHeader recordHeader) {
        super(parserFactory, recordHeader);
    }

    public VisitableNode parseRecord(TypedReader reader, ParseContext context) {
        FileChunkReference chunkRef = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
        ObjectId objectId = reader.readDataId();
        // Both fields are read before this check, so a null result still leaves the reader past
        // them.
        if (chunkRef.isNil() || chunkRef.isZero())
            return null;

        // Nil and zero references were turned away above, so here the list is always read at the
        // referenced offset, and the position is restored afterwards.
        RecordList reference = new ChunkReferenceReader<>(getContext().createExtendedDispatcher(), 2).parse(reader, chunkRef);

        return new ReferenceDeclaration(getRecord(), chunkRef, objectId, reference);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
