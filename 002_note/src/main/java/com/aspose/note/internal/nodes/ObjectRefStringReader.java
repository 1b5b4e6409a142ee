/*
 * Reads a data id, a signed 32-bit count and a second data id, in that order, and returns them
 * with the record header as a ReferenceCountRecord.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ReferenceCountRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class ObjectRefStringReader extends RecordParserBase {

    public ObjectRefStringReader(NodeParserFactory context, RecordHeader record) {
        super(context, record);

    }

    public VisitableNode parseNode(TypedReader reader, ParseContext chunk) {

        ObjectId id1 = reader.readDataId();
        // The count is stored between the two ids, so it must be read before the second id.
        int count = reader.readInt32();
        ObjectId id2 = reader.readDataId();
        return new ReferenceCountRecord(getRecord(), id1, count, id2);

    }

    @Override
    public Object parse(TypedReader reader, ParseContext chunk) {
        return parseNode(reader, chunk);
    }
}
