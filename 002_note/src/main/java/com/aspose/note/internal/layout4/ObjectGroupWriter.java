/*
 * Writes one object space's group: an object reference to revisionId, a version-history block
 * taken from the space's latest revision, and then one content block per stored revision in map
 * order. Every content block is followed by an indexed record. The object space is found through
 * the GUID inside revisionId.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.OrderedDictionary;
import com.aspose.note.internal.records.IndexedRecord;
import com.aspose.note.internal.records.ObjectRefRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.internal.records2.RevisionMaps;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

public class ObjectGroupWriter extends AbstractRevisionBuilder<ExportContext>
{
    private final ObjectId revisionId;
    
    public ObjectGroupWriter(final ExportContext exportContext, final ObjectId revisionId) {
        super(exportContext);
        this.revisionId = revisionId;
    }
    
    @Override
    protected void populate(final List<VisitableNode> list) {
        // The trailing 0L is passed with the reference; the header values are fixed per record
        // kind.
        list.addItem(new ObjectRefRecord(new RecordHeader(20L, 28L, (byte)1, (byte)0, (byte)0), this.revisionId, 0L));
        final Guid guid = this.revisionId.getGuid();
        // The history block gets a fresh id, no predecessor and null sizes. RevisionShapeWriter
        // itself picks the last revision of this GUID.
        this.context.getRecordSink().emit(list, ObjectId.create(), ObjectId.EMPTY, 4, new RevisionShapeWriter(this.context, guid), null);
        final OrderedDictionary<ObjectId, RevisionMaps> orderedDictionary = this.context.getContext().getRevisionMap().get(guid);
        // Each revision is linked to the one written before it
        ObjectId previousId = ObjectId.EMPTY;
        for (final ObjectId revisionKey : orderedDictionary.getKeys()) {
            // Chain example: keys A, B, C are emitted with predecessors EMPTY, A and B. Each
            // content block carries its revision's sizes.
            this.context.getRecordSink().emit(list, revisionKey, previousId, 4, new StreamContentWriter(this.context, guid, revisionKey), orderedDictionary.get(revisionKey).getSizes());
            // The same revision key is repeated in an indexed record right after its content
            // block.
            list.addItem(new IndexedRecord(new RecordHeader(92L, 28L, (byte)1, (byte)0, (byte)0), revisionKey, 1));
            previousId = revisionKey;
        }
    }
}
