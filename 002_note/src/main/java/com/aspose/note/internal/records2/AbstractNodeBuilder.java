/*
 * Turns one object reference into a FileDataRecord and appends it to a node list. The subclass
 * builds the data-store object. The context's store describes a chunk of that object's size, and
 * the record header is sized from that chunk.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.FileDataStoreObject;
import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.records.FileDataRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.system.collections.Generic.List;

abstract class AbstractNodeBuilder implements NodeWriter {

    final protected RevisionContext context;

    protected AbstractNodeBuilder(RevisionContext context) {
        this.context = context;
    }

    @Override
    public void write(List<VisitableNode> nodes, ObjectSpaceObjectReference reference) {
        FileDataStoreObject node = createNode(reference);

        // The node size is narrowed to int for describe. The returned chunk supplies the size and
        // the stp and cb format codes used below.
        FileChunkReference chunk = this.context.getStore().describe(Casts.toInt32(node.getSize(), Casts.UINT32));

        // Size is 4 plus 16 plus the size the chunk reports, so a chunk reporting 100 bytes gives
        // 120.
        long recordSize = Casts.toUInt64(Casts.toUInt32((byte) 4, Casts.BYTE) + Casts.toUInt32((byte) 16, Casts.BYTE), Casts.INT32) + Casts.toUInt64(chunk.getSize(), Casts.UINT32);

        RecordHeader recordHeader = new RecordHeader(148L, recordSize, chunk.getStp().getFormatCode(), chunk.getCb().getFormatCode(), (byte) 1);
        nodes.addItem(new FileDataRecord(recordHeader, chunk, reference.getObjectId().getId(), node));
    }

    protected abstract FileDataStoreObject createNode(ObjectSpaceObjectReference node);
}
