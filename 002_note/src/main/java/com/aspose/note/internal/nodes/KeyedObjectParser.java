/*
 * Parses a record made of a data id followed by an unsigned 64-bit value, read in that order, into
 * a LongRefRecord with the header. It differs from KeyedRecordParser only by that trailing value.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.LongRefRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class KeyedObjectParser extends RecordParserBase {
    public KeyedObjectParser(NodeParserFactory factory, com.aspose.note.internal.records.RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext context) {
        ObjectId id = reader.readDataId();
        long ref = reader.readUInt64();
        return new LongRefRecord(getRecord(), id, ref);
    }
}
