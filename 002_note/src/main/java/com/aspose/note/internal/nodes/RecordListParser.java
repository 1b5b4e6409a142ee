/*
 * Chooses a record reader from the header's node id in two tiers. getParser covers six ids and
 * getSecondaryParser two more. Any other id falls back to NodeListParser's mapping.
 */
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
                return getContext().createByteRefNode(header);
            case 115:
                return getContext().createDualRefNode(header);
            case 164:
                return getContext().createByteDataNode(header);
            case 165:
                return getContext().createSizedDataNode(header);
            case 196:
                return getContext().createOptionedBlobReader(header);
            case 197:
                return getContext().createOptionedObjectReader(header);
            default:
                // Unmatched ids go on to the second tier rather than straight to the base class.
                return getSecondaryParser(header);
        }
    }

    /**
     * Being protected, this tier can be replaced in a subclass without touching the first.
     * Overriding it changes the fallback for every id that getParser does not match, including 180
     * and 184.
     */
    protected NodeParser<VisitableNode> getSecondaryParser(RecordHeader header) {
        switch ((int) header.getNodeId()) {
            case 180:
                return getContext().createStreamObjectReader(header);
            case 184:
                return getContext().createEmptyPropertyReader(header);
            default:
                return super.getParser(header);
        }
    }
}
