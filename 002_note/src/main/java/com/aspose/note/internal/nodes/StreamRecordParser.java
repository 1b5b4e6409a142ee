package com.aspose.note.internal.nodes;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.StreamRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.structures.ChunkReference;
import com.aspose.note.internal.structures.ParseContext;
import com.aspose.note.internal.structures.StreamHeader;

public class StreamRecordParser extends RecordParserBase {
    public StreamRecordParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        ChunkReference fileRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        Guid guid = reader.readGuid().copy();
        StreamHeader data = new ChunkReferenceReader<StreamHeader>(getContext().parseStreamHeader(), 1).parse(reader, fileRef);

        return new StreamRecord(getRecord(), fileRef, guid.copy(), data);
    }
}
