/*
 * Turns a record whose only body is a data id into an ObjectReferenceDeclaration paired with the
 * record header.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ObjectReferenceDeclaration;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.store.ObjectId;

public class StreamObjectReader extends RecordParserBase {
    public StreamObjectReader(NodeParserFactory parserFactory, RecordHeader record) {
        super(parserFactory, record);
    }

    public VisitableNode parseRecord(TypedReader reader, ParseContext context) {
        // Only the data id is read, starting where the reader stands, so the reader ends directly
        // after it. The parse context plays no part.
        ObjectId objectId = reader.readDataId();
        return new ObjectReferenceDeclaration(getRecord(), objectId);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
