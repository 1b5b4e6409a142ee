package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ByteFlagRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.structures.ParseContext;

public class ByteFlagParser extends RecordParserBase {
    public ByteFlagParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        byte flag = reader.readByte();
        return new ByteFlagRecord(getRecord(), flag);
    }
}
