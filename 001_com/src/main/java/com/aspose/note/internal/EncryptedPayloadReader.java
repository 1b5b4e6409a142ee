/*
 * Decodes an EncryptedPayload node by reading, in order, the reference range, the declaration body
 * from a 9-byte small chunk reference, an 8-bit reference count, the property set through the
 * header stream reader for this file context, and the raw payload bytes. Unlike the cipher readers
 * it reads no stored hash.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

class EncryptedPayloadReader extends KeyHolderBlock {

    public EncryptedPayloadReader(IRecordReaderFactory factory, FileNodeHeader fileNodeHeader, FileContext context) {
        super(factory, fileNodeHeader, context);
    }

    public FileNode read(ParseContext parser, FileChunkReference reference) {
        NodePair nodePair = parser.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());

        ObjectDeclarationBody objectDeclarationBody = getOwner().getObjectDeclarationBodyReader().create(parser, new FileChunkReferenceSmall(parser.readUInt64(), Casts.toLong((byte) 9, Casts.BYTE)));
        byte countReferences = parser.readByte();
        ObjectSpaceObjectPropSet propertySet = new ConditionalReader<>(getOwner().getHeaderStreamReader(getKey()), 1).create(parser, nodePair);
        // The bytes are kept as read, so writeTo can emit them unchanged.
        byte[] res = new ConditionalReader<>(getOwner().getByteArrayReader(), 1).create(parser, nodePair);
        return new EncryptedPayload(getHeader(), nodePair, objectDeclarationBody, countReferences, propertySet, res, getKey());
    }

    @Override
    public FileNode create(ParseContext parser, FileChunkReference reference) {
        return read(parser, reference);
    }
}
