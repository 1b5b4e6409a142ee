/*
 * Wraps a nested revision in one reference declaration. emitRecord builds a ResourceRecordWriter
 * revision around the content builder, finds that revision's chunk in the store by its first
 * child's signature, and appends a ReferenceDeclaration carrying the chunk, the object id and the
 * built record.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.ChunkInfo;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.records.ObjectList;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ReferenceDeclaration;
import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

public class RecordEmitter
{
    public static void emitRecord(final RevisionContext revisionContext, final List<VisitableNode> list, final ObjectId objectId, final RevisionBuilder<RevisionRecord> contentRef) {
        final RevisionRecord record = new ResourceRecordWriter(revisionContext, objectId, contentRef).build();
        final ChunkInfo lookup = revisionContext.getStore().lookup(Casts.encodeKey(record.getChildren().get_Item(0).getSignature(), Casts.UINT32));
        // The length is nested: the chunk size as UINT32 plus the encoded byte 20, encoded as
        // UINT32, then plus the encoded byte 4, encoded again as UINT32. The format kinds are
        // copied from the chunk.
        list.addItem((VisitableNode)new ReferenceDeclaration(new RecordHeader(8L, Casts.encodeLength(Casts.encodeLength(Casts.encodeLength(lookup.getSize(), Casts.UINT32) + Casts.encodeLength((byte)20, Casts.BYTE), Casts.UINT32) + Casts.encodeLength((byte)4, Casts.BYTE), Casts.UINT32), lookup.getPositionFormat().getKind(), lookup.getLengthFormat().getKind(), (byte)2), lookup, objectId, record));
    }
}
