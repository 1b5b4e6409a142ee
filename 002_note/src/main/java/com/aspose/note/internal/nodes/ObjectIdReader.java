/*
 * Turns a record body of one data id followed by an unsigned 64-bit value into an ObjectRefRecord
 * tied to the record header.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ObjectRefRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class ObjectIdReader extends RecordParserBase {
    public ObjectIdReader(NodeParserFactory context, RecordHeader record) {
        super(context, record);

    }

    public VisitableNode parseNode(TypedReader reader, ParseContext chunk) {
        ObjectId id = reader.readDataId();
        // Read after the id because the two fields are stored back to back in that order.
        long stamp = reader.readUInt64();
        return new ObjectRefRecord(getRecord(), id, stamp);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext chunk) {
        return parseNode(reader, chunk);
    }
}
