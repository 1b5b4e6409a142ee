/*
 * Turns a record whose only body is a data id into a ValueDeclaration that also holds the record
 * header.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ValueDeclaration;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.store.ObjectId;

public class StreamBlobReader extends RecordParserBase {
    public StreamBlobReader(NodeParserFactory parserFactory, RecordHeader record) {
        super(parserFactory, record);
    }

    public VisitableNode parseRecord(TypedReader reader, ParseContext context) {
        // Only the data id is read, starting at the current position, so the reader ends right
        // after it. The parse context is not used.
        ObjectId objectId = reader.readDataId();
        return new ValueDeclaration(getRecord(), objectId);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
