/*
 * Reads a data id and then a signed 32-bit index, and returns them with the record header as an
 * IndexedRecord.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.IndexedRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class ObjectRefOnlyReader extends RecordParserBase {

    public ObjectRefOnlyReader(NodeParserFactory context, RecordHeader record) {
        super(context, record);

    }

    public VisitableNode parseNode(TypedReader reader, ParseContext chunk) {

        ObjectId id = reader.readDataId();
        // Read as a signed value, so an index with the top bit set comes back negative.
        int index = reader.readInt32();
        return new IndexedRecord(getRecord(), id, index);

    }

    @Override
    public Object parse(TypedReader reader, ParseContext chunk) {
        return parseNode(reader, chunk);
    }
}
