/*
 * Builds an ObjectDeclarationFileDataRefCount for one node when a revision is written. The
 * reference count comes from a shared map keyed by the node's descriptor, and the id comes from a
 * map of sizes via RevisionSerializer.buildIdReference.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.exceptions.InvalidOperationException;

class ObjectDeclarationFileDataRefCountBuilder extends RevisionObjectSource
{

    private final IGenericDictionary<ByteArrayWrapper2, Long> sizesById;

    private final StoreReferenceInfo nodeId;

    private final IGenericDictionary<ObjectHandle, Byte> refCountsById;


    public ObjectDeclarationFileDataRefCountBuilder(IDocumentContext context, IGenericDictionary<ByteArrayWrapper2, Long> sizes, StoreReferenceInfo nodeId, IGenericDictionary<ObjectHandle, Byte> refCounts) {
        super(context);

        this.sizesById = sizes;
        this.nodeId = nodeId;
        this.refCountsById = refCounts;
    }

    public ObjectDeclarationFileDataRefCount createDeclaration()
    {
        // The node must carry a descriptor, since the descriptor keys both the count map and the
        // id lookup.
        if (nodeId.getDescriptor() == null) throw new InvalidOperationException("Node identifier should have an ExtendedGuid type.");

        // Nodes with no entry in the count map get a count of zero.
        byte refCount = 0;
        if (refCountsById.containsKey(nodeId.getDescriptor()))
        {
            refCount = refCountsById.get_Item(nodeId.getDescriptor());
        }

        // 13 plus the sizes of the header and label strings, truncated to 32 bits; header 10 and
        // label 6 give 29. createHeader and createLabel are called again below to fill the node
        // itself.
        long transientEntriesSize = Casts.toUInt32(Casts.toUInt32(13L + Casts.toUInt32(nodeId.createHeader().getSize(), Casts.UINT32), Casts.UINT32) + Casts.toUInt32(nodeId.createLabel().getSize(), Casts.UINT32), Casts.UINT32);

        FileNodeHeader header = new FileNodeHeader(114L, transientEntriesSize, (byte) 1, (byte) 0, (byte) 0);
        return new ObjectDeclarationFileDataRefCount(
                header,
                RevisionSerializer.buildIdReference(sizesById, nodeId.getDescriptor()).copy(),
                new ObjectHeader(nodeId.getSize()),
                refCount, nodeId.createHeader(),
                nodeId.createLabel());

    }

    @Override
    public Object getRevisionObject() {
        return createDeclaration();
    }
}
