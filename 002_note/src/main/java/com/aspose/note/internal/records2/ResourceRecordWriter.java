/*
 * Builds the resource revision used by RecordEmitter: a value declaration naming the object id,
 * then a container declaration. The container holds the inner revision from contentRef and the
 * store chunk found by that revision's first child's signature.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.ChunkInfo;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.records.ContainerDeclaration;
import com.aspose.note.internal.records.ObjectList;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.ValueDeclaration;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

class ResourceRecordWriter extends AbstractRevisionBuilder<RevisionContext>
{
    private final ObjectId objectId;
    /**
     * The builder of the inner revision; it is run only inside populate.
     */
    private final RevisionBuilder<RevisionRecord> contentRef;
    
    public ResourceRecordWriter(final RevisionContext context, final ObjectId objectId, final RevisionBuilder<RevisionRecord> contentRef) {
        super(context);
        this.objectId = objectId;
        this.contentRef = contentRef;
    }
    
    @Override
    protected void populate(final List<VisitableNode> list) {
        list.addItem((VisitableNode)new ValueDeclaration(new RecordHeader(12L, 24L, (byte)1, (byte)0, (byte)0), this.objectId));
        // The inner revision is created during populate, so each build of this writer builds its
        // content again.
        final RevisionRecord record = this.contentRef.create();
        // Assumes the record has a first child; an empty child list fails the index.
        final ChunkInfo lookup = this.context.getStore().lookup(Casts.encodeKey(record.getChildren().get_Item(0).getSignature(), Casts.UINT32));
        // The length is the encoded byte 4 plus the chunk size as UINT32, and the format kinds
        // come from the chunk. This is the same scheme as the footer in RootRecordBuilder.
        list.addItem((VisitableNode)new ContainerDeclaration(new RecordHeader(16L, Casts.encodeLength((byte)4, Casts.BYTE) + Casts.encodeLength(lookup.getSize(), Casts.UINT32), lookup.getPositionFormat().getKind(), lookup.getLengthFormat().getKind(), (byte)2), lookup, record));
    }
}
