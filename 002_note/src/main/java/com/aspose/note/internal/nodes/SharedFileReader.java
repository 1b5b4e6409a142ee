/*
 * Reads a record holding a file chunk reference and a data id. It parses the record list the
 * reference points to with the factory's generic node-list parser and returns an
 * ObjectDeclarationGroup.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.ObjectDeclarationGroup;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.store.ObjectId;

public class SharedFileReader extends RecordParserBase {
    public SharedFileReader(NodeParserFactory ctx, RecordHeader header) {
        super(ctx, header);
    }

    public VisitableNode parseRecord(TypedReader reader, ParseContext context) {
        FileChunkReference chunkReference = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
        ObjectId objectId = reader.readDataId();
        // Mode 2 never throws for an unusable reference. With a nil or zero reference, the list is
        // parsed at the current position and the reader is then moved back, so the bytes it read
        // are not consumed.
        RecordList reference = new ChunkReferenceReader<>(getContext().createGenericNodeListParser(), 2).parse(reader, chunkReference);
        return new ObjectDeclarationGroup(getRecord(), chunkReference, objectId, reference);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
