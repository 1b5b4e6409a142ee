/*
 * Turns a record whose only body is a data id into a ValueDeclarationAlt that also keeps the
 * record header.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ValueDeclarationAlt;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

public class StreamDataReader extends RecordParserBase {
    public StreamDataReader(NodeParserFactory parserFactory, RecordHeader record) {
        super(parserFactory, record);
    }

    public VisitableNode parseRecord(TypedReader reader, ParseContext context) {
        // A single data id is read from the current position and nothing else, leaving the reader
        // right after it. The context argument is ignored.
        com.aspose.note.internal.store.ObjectId objectId = reader.readDataId();
        return new ValueDeclarationAlt(getRecord(), objectId);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
