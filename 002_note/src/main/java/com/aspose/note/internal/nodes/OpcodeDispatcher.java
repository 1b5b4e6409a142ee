package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.StreamCompressor;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ChunkTable;

public class OpcodeDispatcher extends RecordListParser {
    public OpcodeDispatcher(NodeParserFactory factory, ChunkTable chunkTable, StreamCompressor reader) {
        super(factory, chunkTable);
        source = reader;
    }

    @Override
    protected NodeParser<VisitableNode> getParser(RecordHeader header) {
        final int Opcode = (int) header.getOpcode();

        switch (Opcode) {
            case 114:
                return getContext().parseOpcode114(header, source);
            case 115:
                return getContext().parseOpcode115(header, source);
            case 164:
                return getContext().parseOpcode164(header, source);
            case 165:
                return getContext().parseOpcode165(header, source);
            case 196:
                return getContext().parseOpcode196(header, source);
            case 197:
                return getContext().parseOpcode197(header, source);
            default:
                return getDefaultParser(header);
        }
    }

    private final StreamCompressor source;
}
