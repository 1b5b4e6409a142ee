/*
 * Reads a record that points at a group declaration table. A file chunk reference comes first. The
 * table is then parsed either at the referenced location or where the reader stands. The record
 * header, the reference and the parsed group are wrapped in one result node.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.ObjectDeclarationWithConditionalRef;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

public class ChildPropertyListReader extends RecordParserBase {
    public ChildPropertyListReader(NodeParserFactory parserFactory, RecordHeader recordHeader) {
        super(parserFactory, recordHeader);
    }

    public VisitableNode parseRecord(TypedReader reader, ParseContext context) {
        FileChunkReference chunkReference = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
        NodeParser parser = getContext().createPropertyTableReader();
        // A nil or zero reference leaves the bare parser from createPropertyTableReader, which is
        // handed the reader as it stands. Any other reference goes through ChunkReferenceReader,
        // which seeks to the reference and afterwards puts the position back.
        if (!chunkReference.isNil() && !chunkReference.isZero()) {
            parser = new ChunkReferenceReader<>(parser);
        }

        com.aspose.note.internal.binformat.ObjectGroupDeclaration declaration =
                (com.aspose.note.internal.binformat.ObjectGroupDeclaration) parser.parse(reader, chunkReference);
        return new ObjectDeclarationWithConditionalRef(getRecord(), chunkReference, declaration);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
