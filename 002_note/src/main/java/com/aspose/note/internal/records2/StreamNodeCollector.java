/*
 * Collects one GuidNode per registered chunk and later wraps them all in a single-list
 * RevisionRecord. Builders add to it as they go, and build must come after the last addNode for
 * those entries to appear.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.CbChunkReference;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.records.GuidNode;
import com.aspose.note.internal.records.ObjectHeader;
import com.aspose.note.internal.records.ObjectList;
import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class StreamNodeCollector {

    private final RevisionContext context;
    private final IGenericList<VisitableNode> nodes;

    public StreamNodeCollector(RevisionContext context) {
        this.nodes = new List<VisitableNode>();
        this.context = context;
    }

    public void addNode(FileChunkReference chunk, byte[] payload) {
        // Record size is 4 + chunk size + 16, so a 48-byte chunk gives 68. The payload bytes
        // become the node's Guid.
        long recordSize = 4L + chunk.getSize() + Casts.toUInt64(16L, Casts.UINT32);
        this.nodes.addItem(new GuidNode(
                new RecordHeader(194L, recordSize, chunk.getStp().getFormatCode(), chunk.getCb().getFormatCode(), (byte) 1),
                chunk,
                new Guid(payload)));
    }

    /**
     * The list is not cleared, so a second build repeats every node added so far. The header
     * offset is requested with the current node count.
     */
    public RevisionRecord build() {
        RevisionRecord revisionRecord = new RevisionRecord(new List<ObjectList>());

        revisionRecord.getLists().add(new ObjectList(
                new ObjectHeader(this.context.getOffset(this.nodes.size()), 0L),
                this.nodes,
                CbChunkReference.createInvalid()
        ));
        return revisionRecord;
    }
}
