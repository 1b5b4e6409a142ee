package com.aspose.note.internal.nodes;

import com.aspose.note.internal.ids.ObjectId;
import com.aspose.note.internal.layout.StreamCompressor;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.DataReferenceRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.structures.ChunkReference;
import com.aspose.note.internal.structures.ParseContext;

public class ReferenceParser extends BaseAnchoredParser {
    public ReferenceParser(NodeParserFactory factory, RecordHeader record, StreamCompressor reader) {
        super(factory, record, reader);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext context) {
        ChunkReference chunkRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        ObjectId dataId = reader.readDataId();
        RecordList group = (new ChunkReferenceReader<>(getContext().parseAnchoredRecordList(getReader()), 2))
                .parse(reader, chunkRef);
        return new DataReferenceRecord(getRecord(), chunkRef, dataId, group, getReader());
    }
}
