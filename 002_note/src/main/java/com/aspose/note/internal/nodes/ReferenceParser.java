/*
 * Parses a record that points to a chunk holding a nested record list. It reads the chunk
 * reference and a data id inline, then parses the referenced chunk with an OpcodeDispatcher built
 * around the stored decryptor. It returns all three in an ObjectDeclarationGroup.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ObjectDeclarationGroup;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ParseContext;

public class ReferenceParser extends BaseAnchoredParser {
    public ReferenceParser(NodeParserFactory factory, RecordHeader record, DocumentDecryptor reader) {
        super(factory, record, reader);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext context) {
        FileChunkReference chunkRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        ObjectId dataId = reader.readDataId();
        // The nested list goes through OpcodeDispatcher, so records inside it can be routed to the
        // decryptor-dependent parsers.
        RecordList group = (new ChunkReferenceReader<>(getContext().createOpcodeDispatcher(getReader()), 2))
                .parse(reader, chunkRef);
        return new ObjectDeclarationGroup(getRecord(), chunkRef, dataId, group);
    }
}
