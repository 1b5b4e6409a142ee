package com.aspose.note.internal.nodes;

import com.aspose.note.internal.ids.ObjectId;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ReferenceCountRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ChunkReference;

public class ObjectRefStringReader extends RecordParserBase {

    public ObjectRefStringReader(NodeParserFactory context, RecordHeader record) {
        super(context, record);

    }

    /**
     * Layout: object id, 32-bit signed count, object id. A count read from a corrupted file may be
     * negative.
     */
    public VisitableNode parseNode(TypedReader reader, ChunkReference chunk) {

        ObjectId id1 = reader.readDataId();
        int count = reader.readInt32();
        ObjectId id2 = reader.readDataId();
        return new ReferenceCountRecord(getRecord(), id1, count, id2);

    }

    @Override
    public Object parse(TypedReader reader, ChunkReference chunk) {
        return parseNode(reader, chunk);
    }
}
