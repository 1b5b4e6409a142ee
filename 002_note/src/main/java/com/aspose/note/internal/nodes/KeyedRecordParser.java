/*
 * Parses a record whose payload is a single data id read through readDataId. It returns a
 * ReferenceRecord pairing that id with the header; nothing after the id is read.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ReferenceRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class KeyedRecordParser extends RecordParserBase {
    public KeyedRecordParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext context) {
        ObjectId id = reader.readDataId();
        return new ReferenceRecord(getRecord(), id);
    }
}
