/*
 * Node-list parser that picks a reader by the header's node id. It handles ids 12 and 16 itself
 * and leaves every other id to NodeListParser's own mapping.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ChunkTable;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;

class ExtendedDispatcher extends NodeListParser {
    public ExtendedDispatcher(NodeParserFactory parserFactory, ChunkTable table) {
        super(parserFactory, table);
    }

    @Override
    protected NodeParser<VisitableNode> getParser(RecordHeader header) {
        switch ((int) header.getNodeId()) {
            case 12:
                return getContext().createStreamBlobReader(header);
            case 16:
                return getContext().createScopedNodeReader(header);
            default:
                // Any other id falls back to the base mapping, so this class only adds the two
                // cases above.
                return super.getParser(header);
        }
    }
}
