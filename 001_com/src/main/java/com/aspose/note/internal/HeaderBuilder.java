/*
 * Produces an ObjectDeclaration2 node. ObjectDeclarationBuilder assembles the block, body,
 * reference counts and property set; the builder then wraps them in a FileNodeHeader whose size
 * sums the parts. A hash of the property set's bytes, computed by the context's data store, is
 * attached to the node.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class HeaderBuilder extends RevisionObjectSource {
    private final ObjectDeclarationBuilder builder;

    public HeaderBuilder(IDocumentContext context, IGenericDictionary<ByteArrayWrapper2, Long> chunkMap, RevisionEntry searchContext, IGenericDictionary<ObjectHandle, Byte> counts) {
        super(context);
        builder = new ObjectDeclarationBuilder(context, chunkMap, searchContext, counts);
    }

    public ObjectDeclaration2 buildHeader() {
        ObjectDeclaration2RefCount body = builder.build();
        // Size is 4 + 1 + block size + body size + 16, each step kept to 32 bits; a 12-byte block
        // and a 20-byte body give 53.
        long totalSize = Casts.toLong(Casts.toLong(Casts.toLong(Casts.toLong(Casts.toInt((byte) 4, Casts.BYTE) + Casts.toInt((byte) 1, Casts.BYTE), Casts.INT32)
                + Casts.toLong(body.getBlock().getSize(), Casts.UINT32), Casts.UINT32) + Casts.toLong(body.getBody().getSize(), Casts.UINT32),
                Casts.UINT32) + Casts.toLong(16L, Casts.UINT32), Casts.UINT32);
        // The two format ids come from the block's stp and cb references.
        FileNodeHeader hdr = new FileNodeHeader(196L, totalSize, body.getBlock().getStpRef().getFormatId(), body.getBlock().getCbRef().getFormatId(), (byte) (1));
        byte[] value = encode(body.getPropertySet().toBytes());
        return new ObjectDeclaration2(hdr, body.getBlock(), body.getBody(), body.getCountReferences(), body.getPropertySet(), value);
    }

    private byte[] encode(byte[] source) {
        byte[] output = context.getDataStore().computeHash(source);
        return output;
    }

    @Override
    public Object getRevisionObject() {
        // Each call builds a new declaration; nothing is cached.
        return buildHeader();
    }
}
