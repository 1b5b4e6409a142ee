package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.NullRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.structures.ParseContext;

public class NullRecordParser extends RecordParserBase {
    public NullRecordParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        return new NullRecord(getRecord());
    }
}
