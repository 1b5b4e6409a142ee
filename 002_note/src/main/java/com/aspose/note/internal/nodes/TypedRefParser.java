package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ListReferenceRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.structures.ChunkReference;
import com.aspose.note.internal.structures.ParseContext;

public class TypedRefParser extends RecordParserBase {
    public TypedRefParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        ChunkReference fileRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        RecordList group = new ChunkReferenceReader<RecordList>(getContext().parseRecordList(), 2).parse(reader, fileRef);

        return new ListReferenceRecord(getRecord(), fileRef, group);
    }
}
