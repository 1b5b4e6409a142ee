/*
 * Builds one ObjectDeclarationWithRefCount file node from a revision entry. The entry's references
 * are serialised into three id streams through RevisionSerializer using the shared streamIds map.
 * Those streams and the entry's properties form the property set, and storage for it is reserved
 * through the document context. The node header size is computed from that reservation, and
 * getRevisionObject builds a new node on each call.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class ObjectDeclarationWithRefCountBuilder extends RevisionObjectSource {
    private final IGenericDictionary<ByteArrayWrapper2, Long> streamIds;
    private final RevisionEntry revisionEntry;
    private final IGenericDictionary<ObjectHandle, Byte> markers;

    public ObjectDeclarationWithRefCountBuilder(IDocumentContext context, IGenericDictionary<ByteArrayWrapper2, Long> streamIds,
                                     RevisionEntry revisionEntry, IGenericDictionary<ObjectHandle, Byte> markers) {
        super(context);
        this.streamIds = streamIds;
        this.revisionEntry = revisionEntry;
        this.markers = markers;
    }

    public ObjectDeclarationWithRefCount build() {
        final ObjectSpaceObjectStream oids = RevisionSerializer.buildAllReferences(streamIds, revisionEntry);
        final ObjectSpaceObjectStream osids = RevisionSerializer.buildInputReferences(streamIds, revisionEntry);
        final ObjectSpaceObjectStream contextIds = RevisionSerializer.buildOutputReferences(streamIds, revisionEntry);
        // The file node id is masked to its low ten bits, so for example 1029 becomes 5; the two
        // flags record whether any id references exist and whether the entry has references or
        // extras.
        final ObjectDeclarationWithRefCountBody header = new ObjectDeclarationWithRefCountBody(
                RevisionSerializer.buildIdReference(streamIds, revisionEntry.getParent()).copy(),
                Casts.truncate((Casts.truncate(this.revisionEntry.getFileNodeId(), Casts.UINT32)) & 1023l, Casts.UINT32),
                0l, 0l, oids.getBody().size() > 0,
                this.revisionEntry.getReferences().size() > 0 || this.revisionEntry.getExtras().size() > 0,
                new BitArray(30));
        final ObjectSpaceObjectPropSet propSet = new ObjectSpaceObjectPropSet(oids, osids, contextIds,
                new RecordList(Casts.toUnsignedInt(Integer.valueOf(this.revisionEntry.getContext().getProperties().size()), Casts.INT32),
                        this.revisionEntry.getContext().getProperties()));
        // Obtains a node pair sized to the property set; it supplies the reference stored in the
        // node, the format ids and part of the header size.
        final NodePair reference = context.getParts().createHandle(Casts.convertLong(propSet.getSize(), Casts.UINT32));
        // Node size is 4 plus 1 plus the reference size plus the body size, each step truncated to
        // unsigned 32 bits; for example, a 10-byte reference and a 20-byte body give 35.
        long size = Casts.truncate(Casts.truncate(Casts.truncate(Casts.convertByte((byte) 4, Casts.BYTE)
                + Casts.convertByte((byte) 1, Casts.BYTE), Casts.INT32) + Casts.truncate(reference.getSize(), Casts.UINT32), Casts.UINT32)
                + Casts.truncate(header.computeSize(), Casts.UINT32), Casts.UINT32);
        // The stp and cb format ids come from the reserved pair, so the header describes the same
        // reference the node carries.
        final FileNodeHeader nodeHeader = new FileNodeHeader(45l, size, reference.getStpRef().getFormatId(), reference.getCbRef().getFormatId(),
                (byte) 1);
        // The trailing flags byte comes from markers for the entry's parent, and is 0 when no
        // marker is registered for it.
        final byte flag = this.markers.containsKey(this.revisionEntry.getParent()) ? this.markers.get_Item(this.revisionEntry.getParent()).byteValue() : (byte) 0;
        return new ObjectDeclarationWithRefCount(nodeHeader, reference, header, flag, propSet);
    }

    @Override
    public Object getRevisionObject() {
        return build();
    }
}
