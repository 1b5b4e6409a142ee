/*
 * Builds the top-level revision of an export in three fixed steps: a document header block, one
 * object-group block per object space, and a footer that points at the section content. Every step
 * appends to the same node list, so the call order in populate is the record order in the output.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.binformat.ChunkInfo;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.records.ObjectList;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.RevisionRootRecord;
import com.aspose.note.internal.records.ValueDeclarationAlt;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.internal.records2.RecordEmitter;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

public class RootRecordBuilder extends AbstractRevisionBuilder<ExportContext>
{
    public RootRecordBuilder(final ExportContext exportContext) {
        super(exportContext);
    }
    
    @Override
    protected void populate(final List<VisitableNode> list) {
        this.writeDocumentHeader(list);
        this.writeRevisions(list);
        this.writeFooter(list);
    }
    
    private void writeDocumentHeader(final List<VisitableNode> list) {
        final ObjectId create = ObjectId.create();
        // The new id names the emitted record and is also given to SectionWriter, which writes it
        // as its leading reference. The declaration after it repeats the same id.
        RecordEmitter.emitRecord(this.context, list, create, new SectionWriter(this.context, create));
        list.addItem(new ValueDeclarationAlt(new RecordHeader(4L, 24L, (byte)1, (byte)0, (byte)0), create));
    }
    
    private void writeRevisions(final List<VisitableNode> list) {
        final Iterator<Guid> iterator = this.context.getContext().getRevisionMap().getKeys().iterator();
        while (iterator.hasNext()) {
            // Each object space is addressed by an ObjectId built from its GUID with second value
            // 1. ObjectGroupWriter reads the GUID back from this id to find the space's revisions.
            final ObjectId objectId = new ObjectId(iterator.next(), 1L);
            RecordEmitter.emitRecord(this.context, list, objectId, new ObjectGroupWriter(this.context, objectId));
        }
    }
    
    private void writeFooter(final List<VisitableNode> list) {
        // The section content is built first. Its first child's signature, encoded as UINT32, is
        // the key the store looks up to get the chunk's size and formats, so an empty child list
        // fails here.
        final RevisionRecord record = new ContentWriter(this.context).build();
        final ChunkInfo lookup = this.context.getStore().lookup(Casts.encodeKey(record.getChildren().get_Item(0).getSignature(), Casts.UINT32));
        final long encodeLength = Casts.encodeLength((byte)4, Casts.BYTE);
        // The header length is the encoded byte 4 plus the chunk size encoded as UINT32. The
        // position and length format kinds are copied from the looked-up chunk.
        list.addItem(new RevisionRootRecord(new RecordHeader(144L, encodeLength + Casts.encodeLength(lookup.getSize(), Casts.UINT32), lookup.getPositionFormat().getKind(), lookup.getLengthFormat().getKind(), (byte)2), lookup, record));
    }
}
