package com.aspose.note.internal.nodes;

import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;

class RecordListParser extends NodeListParser {
    public RecordListParser(NodeParserFactory parserFactory, com.aspose.note.internal.binformat.ChunkTable chunkTable) {
        super(parserFactory, chunkTable);
    }

    @Override
    protected NodeParser<VisitableNode> getParser(RecordHeader header) {
        switch ((int) header.getNodeId()) {
            case 114:
                return getContext().nodeParser0x72(header);
            case 115:
                return getContext().nodeParser0x73(header);
            case 164:
                return getContext().nodeParser0xA4(header);
            case 165:
                return getContext().nodeParser0xA5(header);
            case 196:
                return getContext().nodeParser0xC4(header);
            case 197:
                return getContext().nodeParser0xC5(header);
            default:
                return getSecondaryParser(header);
        }
    }

    protected NodeParser<VisitableNode> getSecondaryParser(RecordHeader header) {
        switch ((int) header.getNodeId()) {
            case 180:
                return getContext().nodeParser0xB4(header);
            case 184:
                return getContext().nodeParser0xB8(header);
            default:
                return super.getParser(header);
        }
    }
}
