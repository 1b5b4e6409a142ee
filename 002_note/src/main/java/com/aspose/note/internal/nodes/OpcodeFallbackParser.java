/*
 * Adds a single opcode, 0x94, to the parser lookup inherited from NodeListParser. Records with
 * that opcode get a stream record parser, and every other opcode goes to the inherited getParser.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ChunkTable;

class OpcodeFallbackParser extends NodeListParser {
    public OpcodeFallbackParser(NodeParserFactory factory, ChunkTable chunkTable) {
        super(factory, chunkTable);
    }

    @Override
    protected NodeParser<VisitableNode> getParser(RecordHeader header) {
        final int opcode = (int) header.getOpcode();
        switch (opcode) {
            case 0x94:
                return getContext().createStreamRecordParser(header);
                default:
                    return super.getParser(header);
        }
    }
}
