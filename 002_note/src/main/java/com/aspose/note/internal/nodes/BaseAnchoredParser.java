package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.StreamCompressor;
import com.aspose.note.internal.records.RecordHeader;

public abstract class BaseAnchoredParser extends RecordParserBase {
    protected BaseAnchoredParser(NodeParserFactory factory, RecordHeader record, StreamCompressor reader) {
        super(factory, record);
        setReader(reader);
    }

    protected StreamCompressor getReader() {
        return reader;
    }

    private void setReader(StreamCompressor value) {
        reader = value;
    }

    private StreamCompressor reader;
}
