/*
 * Handles records that carry no payload by returning a PlainRecord around the header alone.
 * Neither the reader nor the context is touched, so the stream position does not move.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.PlainRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class EmptyRecordParser extends RecordParserBase {
    public EmptyRecordParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext context) {
        return new PlainRecord(getRecord());
    }
}
