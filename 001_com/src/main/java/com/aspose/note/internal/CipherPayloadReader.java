/*
 * Decodes a CipherPayload node by reading, in this order, the reference range sized by the
 * header's formats, the declaration body, a 64-bit reference count, the stored hash, the property
 * set and the payload bytes. The property set is read through the header stream reader for this
 * reader's file context, and the raw bytes through the byte array reader.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

class CipherPayloadReader extends KeyHolderBlock {

    private HashStore transform;

    public CipherPayloadReader(IRecordReaderFactory factory, FileNodeHeader fileNodeHeader, FileContext context, HashStore transform) {
        super(factory, fileNodeHeader, context);
        setTransform(transform);
    }

    protected HashStore getTransform() {
        return transform;
    }

    private void setTransform(HashStore value) {
        transform = value;
    }

    public FileNode read(ParseContext parser, FileChunkReference reference) {
        NodePair nodePair = parser.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());

        // The body is read from a small chunk reference built from the next 64-bit value and a
        // fixed size of 9.
        ObjectDeclarationBody objectDeclarationBody = getOwner().getObjectDeclarationBodyReader().create(parser, new FileChunkReferenceSmall(parser.readUInt64(), Casts.toLong((byte) 9, Casts.BYTE)));
        long countReferences = parser.readInt64Le();
        byte[] md5Hash = parser.getData();
        ObjectSpaceObjectPropSet propertySet = new ConditionalReader<>(getOwner().getHeaderStreamReader(getKey()), 1).create(parser, nodePair);
        byte[] res = new ConditionalReader<>(getOwner().getByteArrayReader(), 1).create(parser, nodePair);
        return new CipherPayload(getHeader(), nodePair, objectDeclarationBody, countReferences, propertySet, res, md5Hash, getKey());
    }

    @Override
    public FileNode create(ParseContext parser, FileChunkReference reference) {
        return read(parser, reference);
    }
}
