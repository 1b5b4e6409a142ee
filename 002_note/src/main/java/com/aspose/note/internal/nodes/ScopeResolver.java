/*
 * A node-list parser that maps node ids 4, 8 and 144 to their own readers and passes every other
 * id to the base class's getParser. FileLoader uses it, through the factory, for the list at the
 * file node list root.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ChunkTable;

class ScopeResolver extends NodeListParser {
    public ScopeResolver(NodeParserFactory context, ChunkTable document) {
        super(context, document);

    }

    @Override
    protected NodeParser<VisitableNode> getParser(RecordHeader header) {
        switch ((int) header.getNodeId()) {
            case 4:
                return getContext().createStreamDataReader(header);

            case 8:
                return getContext().createConditionalFileReader(header);

            case 144:
                return getContext().createTypedRefParser(header);

            default:
                return super.getParser(header);

        }
    }
}
